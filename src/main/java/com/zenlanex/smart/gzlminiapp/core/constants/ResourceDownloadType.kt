/*
 * Kinds of downloaded package; GZLStorageManager begins its keys with one of these.
 */
package com.zenlanex.smart.gzlminiapp.core.constants

enum class ResourceDownloadType { MINIAPP, FUNCTIONAL }
