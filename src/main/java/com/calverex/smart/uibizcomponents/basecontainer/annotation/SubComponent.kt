/*
 * Tags a field with its sub-component key, which stays readable by reflection at runtime.
 */
package com.calverex.smart.uibizcomponents.basecontainer.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SubComponent(val key: String)
