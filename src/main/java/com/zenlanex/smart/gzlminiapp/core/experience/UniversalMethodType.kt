/*
 * The kinds of universal-API use that the experience counts key by.
 */
package com.zenlanex.smart.gzlminiapp.core.experience

enum class UniversalMethodType { EVENT }
