/*
 * Stores the scene app list response and the first page of the template list as JSON strings in
 * per-user preferences. Each key is a prefix plus the current user's uid and the home id. The
 * public save and read pairs hand off to the generic write and read methods. Both of those build
 * the key through cacheKey and quietly do nothing when no key can be built. A read that fails to
 * parse logs the error, deletes the stored entry and returns null, so a corrupt entry is tried
 * only once.
 */
package com.calverex.smart.scene.home.tab.app.cache

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SceneAppCacheStore @Inject constructor() {

    fun readAppList(homeId: Long): SceneAppListRsp? {
        return read(KEY_APP_LIST_PREFIX, homeId, SceneAppListRsp::class.java)
    }

    fun saveAppList(homeId: Long, rsp: SceneAppListRsp?) {
        // A null response is skipped, so any earlier cached value for this user and home stays in
        // place.
        if (rsp == null) return
        write(KEY_APP_LIST_PREFIX, homeId, rsp)
    }

    fun readTemplateFirstPage(homeId: Long): SceneAppTemplateListRsp? {
        return read(KEY_TEMPLATE_P1_PREFIX, homeId, SceneAppTemplateListRsp::class.java)
    }

    fun saveTemplateFirstPage(homeId: Long, rsp: SceneAppTemplateListRsp?) {
        if (rsp == null) return
        write(KEY_TEMPLATE_P1_PREFIX, homeId, rsp)
    }

    // Cache entries are scoped per user and home; no key without both.
    private fun cacheKey(prefix: String, homeId: Long): String? {
        val uid = RelationUtil.user?.uid ?: ""
        if (uid.isEmpty() || homeId == 0L) return null
        // Example: prefix scene_app_list_, uid u1 and home 42 give the key scene_app_list_u1_42.
        return prefix + uid + "_" + homeId
    }

    private fun <T> read(prefix: String, homeId: Long, clazz: Class<T>): T? {
        val key = cacheKey(prefix, homeId) ?: return null
        val json = ThingSecurityUserSharePreferenceUtil.getString(key, "")!!
        // A missing or blank entry returns null without any parse attempt.
        if (json.isBlank()) return null
        return try {
            JSON.parseObject(json, clazz)
        } catch (e: Exception) {
            L.e(TAG, "read cache failed, key=$key", e)
            // Removing the unparsable entry makes the next read return null straight away instead
            // of failing again.
            ThingSecurityUserSharePreferenceUtil.remove(key)
            null
        }
    }

    private fun write(prefix: String, homeId: Long, value: Any) {
        val key = cacheKey(prefix, homeId) ?: return
        try {
            ThingSecurityUserSharePreferenceUtil.set(key, JSON.toJSONString(value))
        } catch (e: Exception) {
            L.e(TAG, "write cache failed, key=$key", e)
        }
    }

    companion object {
        private const val KEY_APP_LIST_PREFIX = "scene_app_list_"
        private const val KEY_TEMPLATE_P1_PREFIX = "scene_app_template_p1_"
        private const val TAG = "SceneAppCacheStore"
    }
}
