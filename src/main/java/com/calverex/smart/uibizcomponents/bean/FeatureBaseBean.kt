/*
 * Empty open base that the feature config beans of components extend.
 */
package com.calverex.smart.uibizcomponents.bean

open class FeatureBaseBean
