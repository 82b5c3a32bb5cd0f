/*
 * Builds the personal-center menu groups from a bundled JSON asset, then overlays a list stored in
 * secure preferences under "PersonalConfig". Each raw group goes through processGroup, which fills
 * four shared lists: the groups, the keys to hide, the keys already used, and the cell beans later
 * handed to CustomCellDataManager. Extension helpers map config names to local keys, resolve
 * titles and icons, and turn relative icon paths into full URLs against a stored or default host.
 * parseNgConfig is the entry point, and it reloads CustomCellDataManager only when the asset
 * yields text.
 */
package com.calverex.smart.personal

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import java.io.IOException

class CustomConfigParser {
    private val domain: String by lazy {
        var cloudDomain = ThingSecurityPreferenceGlobalUtil.getString("domain")
        if (cloudDomain.isNullOrEmpty()) {
            cloudDomain = Constant.Host.OEM.getHost()
        } else {
            if (cloudDomain.startsWith("http://")) {
                cloudDomain = cloudDomain.substring(7)
            } else if (cloudDomain.startsWith("https://")) {
                cloudDomain = cloudDomain.substring(8)
            }
        }
        cloudDomain
    }

    /**
     * Reads the whole asset into a buffer sized by available() with a single read call. On
     * IOException the trace is printed and "" is returned, which makes parseNgConfig return a pair
     * of nulls.
     */
    private fun readFile(): String {
        var data = ""
        try {
            val inputStream = MicroContext.getApplication().assets.open("user_center_item_list.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            data = String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return data
    }

    companion object {
        /**
         * Shared across all instances and every parse and never reset. The first "custom" cell
         * type becomes custom_0 and the next becomes custom_1, so keys keep climbing on each
         * reparse.
         */
        private var custom_count = 0
        /**
         * Read once when the companion is initialized. Only STYLE_6 switches getDefaultIcon to the
         * alternate drawables.
         */
        private val templateNo = TemplateUtils.getTemplateNo(
            MicroContext.getApplication(), "personalInfo"
        )
    }

    /**
     * Returns the groups to show and the keys to hide. Asset groups come first, and the stored
     * config may then replace the common group or add a mini widget group. A duplicate cell type
     * makes processGroup throw IllegalArgumentException, and that exception passes out of this
     * method uncaught.
     */
    fun parseNgConfig(): Pair<MutableList<ArcherConfigGroupData>?, MutableList<String>?> {
        val data: String = readFile()
        // With an empty asset both halves are null and CustomCellDataManager keeps its previous
        // data.
        if (data.isEmpty()) {
            return null to null
        }
        val groupList = arrayListOf<ArcherConfigGroupData>()
        val ignoreList = arrayListOf<String>()
        // Shared by every processGroup call, so a cell type repeated anywhere across the groups
        // triggers the duplicate exception.
        val addedKeys = arrayListOf<String>()
        val customDataList = arrayListOf<SuperCellBean>()

        // Groups are appended in asset order, so groupList follows the order of the asset.
        JSON.parseObject(data).getJSONArray("user_center_item_list").forEach {
            processGroup(it as JSONObject, groupList, ignoreList, addedKeys, customDataList)
        }

        // When nothing usable is stored, the let block is skipped, so the asset result stands as
        // it is and its mini widget group is kept.
        val jsonStr = ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig")
        var isContainsMiniWidget = false
        JSON.parseArray(jsonStr)?.takeIf { it.isNotEmpty() }?.let { configs ->
            configs.forEach { bundle ->
                val components = (bundle as JSONObject).getJSONArray("components")
                components?.forEach { group ->
                    group as JSONObject
                    // Stored groups with any other name are ignored.
                    when (group.getString("name")) {
                        "common" -> {
                            // The stored config replaces the local common group
                            groupList.removeIf {
                                it.name == "common".toLocalGroupName()
                            }
                            // Clearing both lists lets the stored common group reuse keys
                            // registered from the asset without tripping the duplicate check. It
                            // also discards cell beans gathered from every other asset group.
                            customDataList.clear()
                            addedKeys.clear()
                            // The replacement is appended after the groups that remain, so it
                            // moves to the end of groupList.
                            processGroup(
                                group,
                                groupList,
                                ignoreList,
                                addedKeys,
                                customDataList
                            )
                        }

                        "miniAppWidget" -> {
                            processGroup(
                                group,
                                groupList,
                                ignoreList,
                                addedKeys,
                                customDataList
                            )
                            // Records that the stored config carries its own mini widget group, so
                            // the removal below is skipped.
                            isContainsMiniWidget = true
                        }
                    }
                }
            }
            // The mini-app branch names its group toLocalItemType("miniAppWidget"), which is
            // "personal_center_mini_widget_group". Without a stored miniAppWidget group, every
            // group with that name, including the asset's, is dropped.
            if (!isContainsMiniWidget) {
                groupList.removeIf {
                    it.name == "personal_center_mini_widget_group"
                }
            }
        }
        // Receives only beans from items whose local flag is set, gathered since the last clear.
        CustomCellDataManager.reloadManager(customDataList)

        return groupList to ignoreList
    }

    /**
     * Looks the service up by interface name, so the result is null when no implementation is
     * registered.
     */
    fun getHomeId(): Long? {
        val familyService: AbsFamilyService? = MicroContext.findServiceByInterface(
            AbsFamilyService::class.java.name
        )
        return familyService?.currentHomeId
    }

    /**
     * Chooses one of three group shapes by group name. The voice and mini-app groups hold bare
     * keys, while every other group builds full SuperItem entries with title, icon and link.
     */
    private fun processGroup(
        group: JSONObject,
        groupList: ArrayList<ArcherConfigGroupData>,
        ignoreList: ArrayList<String>,
        addedKeys: ArrayList<String>,
        customDataList: ArrayList<SuperCellBean>
    ) {
        val groupName = group.getString("name")
        when {
            // Always adds an empty placeholder group named personal_center_third_service_group.
            // The entries of the voice group are only checked for emptiness and are never copied.
            groupName.isVoiceGroup() -> {
                IgnoreArcherGroup().apply {
                    name = "personal_center_third_service_group"
                    items = mutableListOf()
                }.let { groupList.add(it) }

                // A missing or empty item list hides the third-service entry by adding
                // "personal_center_third_service" to ignoreList.
                if (group.getJSONArray("items").isNullOrEmpty()) {
                    groupName.toVoiceLocalItemType()?.apply {
                        ignoreList.add(this)
                    }
                }

            }

            // The group is added to groupList before its items are filled, so items added
            // afterwards still appear in the listed group.
            groupName.isMiniApp() -> {
                ArcherConfigGroupData().apply {
                    name = groupName.toLocalItemType()
                    groupList.add(this)
                    items = mutableListOf()
                }.apply {
                    // Only cellType is copied. Unknown types map to null and are skipped, and a
                    // "custom" type still uses up a counter value.
                    group.getJSONArray("items").forEach {
                        val key =
                            ((it as JSONObject).getString("cellType")).toLocalItemType()
                        if (key.isNullOrEmpty()) return@forEach
                        ArcherConfigGroupData.Items().apply {
                            cellType = key
                        }.let { item ->
                            if (item.cellType == "personal_center_mini_widget_group") {
                                ignoreList.add("personal_center_mini_widget_group")
                            }
                            items.add(item)
                        }
                    }
                }
            }

            else -> {
                ArcherConfigGroupData().apply {
                    groupList.add(this)
                    // Only "common" is renamed, to personal_center_menu_list_group; any other name
                    // is kept as it is.
                    name = groupName.toLocalGroupName()
                    items = mutableListOf()
                }.apply {
                    group.getJSONArray("items").forEach { item ->
                        item as JSONObject

                        val support = item.getString("support")

                        // An item with no support value is kept; otherwise the value must contain
                        // "android". For example, "ios,android" is kept and "ios" is skipped.
                        if (!support.isNullOrEmpty() && !support.contains("android")) {
                            return@forEach
                        }

                        // The flag is set before mapping, so it stays set even if the item is
                        // later dropped for an empty title or a missing link.
                        if (item.getString("cellType") == "webapp") {
                            PreferencesUtil.set("is_show_webapp", true)
                        }

                        // Unmapped types drop the item. "custom" takes the next counter value here
                        // even if the item is dropped later.
                        val linkTempCellType: String =
                            (item.getString("cellType")).toLocalItemType() ?: return@forEach
                        val linkTempIcon = item.getString("icon") ?: ""

                        // Relative icon paths are joined to the domain, and an empty icon stays
                        // empty.
                        val rawIcon =
                            if (!TextUtils.isEmpty(linkTempIcon)) linkTempIcon.getLegalUrl() else linkTempIcon
                        val defaultIcon = linkTempCellType.getDefaultIcon()
                        val rawLink = item.getString("defaultLink")
                        val link = item.getString("linkKey")
                        val contextRes = MicroContext.getApplication().resources
                        val localTitle = item.getString("title")
                        // The title is taken as a string resource name. getIdentifier returns 0
                        // when no resource matches, getString(0) then throws, and runCatching
                        // falls back to the built-in title for the key. For custom_N keys the
                        // fallback is the raw title text, because getDefaultKey returns -1.
                        val linkRes = runCatching {
                            contextRes.getString(
                                contextRes.getIdentifier(
                                    localTitle,
                                    "string",
                                    MicroContext.getApplication().packageName
                                )
                            )
                        }.getOrElse { linkTempCellType.getDefaultKey().getTitle(localTitle) }
                        // The link is resolved the same way by resource name, falling back to
                        // defaultLink, which may be null.
                        val localLink = runCatching {
                            contextRes.getString(
                                contextRes.getIdentifier(
                                    link,
                                    "string",
                                    MicroContext.getApplication().packageName
                                )
                            )
                        }.getOrDefault(rawLink)

                        // Items with an empty title are dropped.
                        if (linkRes.isNotEmpty()) {
                            // Custom items with no link are dropped before they are recorded, so
                            // they use no key.
                            if (localLink.isNullOrEmpty() && linkTempCellType.startsWith("custom")) return@forEach
                            if (addedKeys.contains(linkTempCellType)) {
                                throw java.lang.IllegalArgumentException("duplicate key: $linkTempCellType")
                            }
                            addedKeys.add(linkTempCellType)
                            SuperItem(
                                linkTempCellType,
                                linkTempCellType.isLocalItem(),
                                linkRes,
                                rawIcon,
                                defaultIcon,
                                localLink
                            ).apply {
                                // Sets cellType as a property after construction. Only items with
                                // the local flag become cell beans for CustomCellDataManager.
                                this.cellType = linkTempCellType
                                if (this.local) {
                                    customDataList.add(this.toTabBean())
                                }
                            }.let { items.add(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * -1 is the "no built-in title" value from getDefaultKey. In that case the raw key text is
     * used, or "" when it is null.
     */
    private fun Int.getTitle(key: String?): String {
        return if (this == -1) key ?: "" else MicroContext.getApplication().getString(this)
    }

    /**
     * Each known key has a pair of drawables, and the second one is used under STYLE_6. Any other
     * key, including every custom_N, gets the generic custom icon.
     */
    private fun String.getDefaultIcon(): Int {
        val isNewTheme = templateNo == UiBizComponentsStyle.STYLE_6.no

        return when (this) {
            "personal_center_protect_setting" -> if (!isNewTheme) {
                R.drawable.personal_icon_protect
            } else {
                R.drawable.personal_icon_protect6
            }

            "personal_center_android_auto" -> if (!isNewTheme) {
                R.drawable.icon_personal_android_auto
            } else {
                R.drawable.icon_personal_android_auto6
            }

            "personal_center_gha_device" -> if (!isNewTheme) {
                R.drawable.icon_personal_gha_device
            } else {
                R.drawable.icon_personal_gha_device6
            }

            "personal_center_outdoor_offline_store" -> if (!isNewTheme) {
                R.drawable.personal_icon_outdoor_offline_store
            } else {
                R.drawable.personal_icon_outdoor_offline_store6
            }

            "personal_center_lighting_SpaceInfo" -> if (!isNewTheme) {
                R.drawable.personal_icon_lighting
            } else {
                R.drawable.personal_icon_lighting6
            }

            "personal_center_device_list" -> if (!isNewTheme) {
                R.drawable.personal_icon_device_list
            } else {
                R.drawable.personal_icon_device_list6
            }

            "personal_center_help" -> if (!isNewTheme) {
                R.drawable.personal_icon_helpcenter
            } else {
                R.drawable.personal_icon_helpcenter6
            }

            "personal_center_mall" -> if (!isNewTheme) {
                R.drawable.personal_icon_mall
            } else {
                R.drawable.personal_icon_mall6
            }

            "personal_center_phone_customer_service" -> if (!isNewTheme) {
                R.drawable.personal_icon_phone_customer_service
            } else {
                R.drawable.personal_icon_phone_customer_service6
            }

            "personal_center_more_service" -> if (!isNewTheme) {
                R.drawable.personal_icon_moreserve
            } else {
                R.drawable.personal_icon_moreserve6
            }

            "personal_center_health_center" -> if (!isNewTheme) {
                R.drawable.personal_icon_healthcenter
            } else {
                R.drawable.personal_icon_healthcenter6
            }

            "personal_center_message" -> if (!isNewTheme) {
                R.drawable.personal_icon_message
            } else {
                R.drawable.personal_icon_message6
            }

            "personal_center_online_customer_service" -> if (!isNewTheme) {
                R.drawable.personal_icon_custom_service
            } else {
                R.drawable.personal_icon_custom_service6
            }

            "personal_simple_third_service" -> if (!isNewTheme) {
                R.drawable.personal_icon_third_service
            } else {
                R.drawable.personal_icon_third_service6
            }

            "personal_center_customerservice_setting" -> if (!isNewTheme) {
                R.drawable.personal_icon_custom_service
            } else {
                R.drawable.personal_icon_custom_service6
            }

            "personal_center_family" -> if (!isNewTheme) {
                R.drawable.personal_icon_family
            } else {
                R.drawable.personal_icon_lighting6
            }

            else -> if (!isNewTheme) {
                R.drawable.personal_icon_custom
            } else {
                R.drawable.personal_icon_custom6
            }
        }
    }

    /**
     * Gives the string resource used when the title resource cannot be found. Keys without a
     * built-in title return -1, which getTitle treats as "use the raw title".
     */
    private fun String.getDefaultKey(): Int {
        return when (this) {
            "personal_center_protect_setting" -> R.string.hs_security_modes
            "personal_center_android_auto" -> R.string.profile_car_title_android
            "personal_center_gha_device" -> R.string.profile_gha_device_title
            "personal_center_outdoor_offline_store" -> R.string.thing_outdoor_offline_store
            "personal_center_lighting_SpaceInfo" -> R.string.lightingSpaceInfo_setting
            "personal_center_device_list" -> R.string.thing_device_list_entry
            "personal_center_help" -> R.string.help_center
            "personal_center_mall" -> R.string.thing_profile_myorder
            "personal_center_more_service" -> R.string.more_service_recommand_service
            "personal_center_health_center" -> R.string.thing_health_center
            "personal_center_message" -> com.calverex.smart.base.R.string.message_center
            "personal_center_online_customer_service" -> R.string.thing_online_customer_service
            "personal_simple_third_service" -> R.string.more_service_thirdparty_service
            "personal_center_customerservice_setting" -> R.string.tab_customerservice
            "personal_center_family" -> com.calverex.smart.base.R.string.family_manage

            else -> -1
        }
    }

    private fun String.isVoiceGroup() = "voiceService" == this

    /**
     * Only "voiceService" maps to a key; every other value, including null and empty, yields null.
     */
    private fun String?.toVoiceLocalItemType(): String? {
        return if (isNullOrEmpty()) null else when (this) {
            "voiceService" -> "personal_center_third_service"
            else -> null
        }
    }

    private fun String.isMiniApp() = "miniAppWidget" == this


    private fun String?.toLocalGroupName(): String? {
        return if (this == "common") "personal_center_menu_list_group" else this
    }

    /**
     * Maps config cell names to local keys, and some keys map to themselves. Null, empty and
     * unknown names give null, and callers treat null as "skip this item".
     */
    private fun String?.toLocalItemType(): String? {
        return if (this.isNullOrEmpty()) null else when (this) {
            "deviceList" -> "personal_center_device_list"
            "help" -> "personal_center_help"
            "customerOnline" -> "personal_center_online_customer_service"
            "message" -> "personal_center_message"
            "thirdService" -> "personal_simple_third_service"
            "personal_center_customerservice_setting" -> "personal_center_customerservice_setting"
            "phoneService" -> "personal_center_phone_customer_service"
            "mall" -> "personal_center_mall"
            "moreService" -> "personal_center_more_service"
            "health" -> "personal_center_health_center"
            "personal_center_protect_setting" -> "personal_center_protect_setting"
            "personal_center_protect_camera_setting" -> "personal_center_camera_module_setting"
            "lightingSpaceInfo" -> "personal_center_lighting_SpaceInfo"
            "family" -> "personal_center_family"
            "androidAuto" -> "personal_center_android_auto"
            "voiceService" -> "personal_center_third_service_group"
            "miniAppWidget" -> "personal_center_mini_widget_group"
            "googleHomeDevice" -> "personal_center_gha_device"
            "outdoorStore" -> "personal_center_outdoor_offline_store"
            "webapp" -> "personal_center_webapp"
            else -> {
                // Every call with "custom" returns a new key. Mapping the same item twice would
                // give two different keys, for example custom_3 and then custom_4.
                if (this == "custom") {
                    "custom_${custom_count++}"
                } else {
                    null
                }
            }
        }
    }

    /**
     * Only counter-generated custom_ keys count as non-local; every other key is local.
     */
    private fun String.isLocalItem() = !this.startsWith("custom_")

    private fun String.getLegalUrl(): String {
        val HTTPS = "https://"
        val HTTP = "http://"
        val CONTENT = "content://"
        val ANDROID_RESOURCE = "android.resource://"
        val FILE_ANDROID_ASSETS = "file:///android_asset/"
        val RES = "res://"
        return if (this.startsWith(HTTPS)
            || this.startsWith(HTTP)
            || this.startsWith(CONTENT)
            || this.startsWith(ANDROID_RESOURCE)
            || this.startsWith(FILE_ANDROID_ASSETS)
            || this.startsWith(RES)
        ) {
            this
        } else {
            StringBuilder().let {
                // The domain usually has its scheme stripped already, but a fallback host that
                // still carries one is not given a second prefix.
                if (!domain.startsWith(HTTPS)
                    && !domain.startsWith(HTTP)
                ) {
                    it.append(HTTPS)
                }
                // Only one trailing slash is trimmed here, and the slash before the path is added
                // only when the path does not already start with one.
                if (domain.endsWith("/")) {
                    it.append(domain.substring(0, domain.length - 1))
                } else {
                    it.append(domain)
                }
                if (!this.startsWith("/")) {
                    it.append("/")
                }
                it.append(this)
                it.toString()
            }
        }
    }
}
