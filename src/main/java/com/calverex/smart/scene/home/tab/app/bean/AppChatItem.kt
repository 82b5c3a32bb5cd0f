/*
 * Holds one app chat record in mutable, defaulted fields and derives completion or failure from
 * appState alone.
 */
package com.calverex.smart.scene.home.tab.app.bean

data class AppChatItem(var appChatId : String? = null,
                            var miniappId: String? = null,
                            var miniappName: String? = null,
                            var versionId: String? = null,
                            var chatStatus: Int = 0,
                            var appState: Int = 0,
                            var statusDesc: String? = null,
                            var homeId: Long = 0L,
                            var previewUrl: String? = null,
                            var iconUrl: String? = null,
                            var gmtCreate: Long = 0,
                            var gmtModified: Long = 0)

/**
 * Only appState 1 counts; chatStatus is ignored.
 */
fun AppChatItem.isCompleted(): Boolean = appState == 1

/**
 * Only 2 counts, so the default 0 is neither completed nor failed.
 */
fun AppChatItem.isFailed(): Boolean = appState == 2
