/*
 * An enum of four log types, each named by one letter.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

enum class LogType { D, I, W, E }
