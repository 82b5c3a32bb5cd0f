/*
 * Contract exposing deviceId and two unTargzFile overloads, one taking an extra isCheckPathTravel
 * flag.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface IToolsAdapter {
    val deviceId: String
    fun unTargzFile(absFilePath: String, destPath: String): Boolean
    fun unTargzFile(absFilePath: String, destPath: String, isCheckPathTravel: Boolean): Boolean
}
