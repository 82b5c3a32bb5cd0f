/*
 * Builds the personal center's cell data from three sources: a plug service that may supply
 * replacement cells, shows and a config file name; the JSON group list that is loaded; and a
 * parsed custom config whose first part is a list of groups and whose second part holds hidden
 * cell types. merge applies these in a fixed order. Custom groups replace originals with the same
 * name and add cells for their non-local items, two named groups may swap places, hidden items are
 * dropped, and extra groups are inserted. If no menu group results, the menu service is consulted
 * as a fallback. insertCustomGroup is the helper for the insertion step.
 */
package com.calverex.smart.personal

import android.content.Context
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import com.calverex.smart.archer.api.loader.ArcherConfigJsonLoader
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterCellConfigService
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterMenuCellConfigService
import com.calverex.smart.personal.center.plug.cell.CustomIotCell

class PersonalCellsMerger {

    /**
     * The cell list starts with the service's replacement cells, so a custom item whose cell type
     * equals a replacement cell's name gets no new cell.
     */
    fun merge(context: Context): CellData {
        val cellsConfigFile = mutableListOf<ArcherConfigGroupData>()
        val finalCellList = mutableListOf<CustomCell>()
        val finalCellShowList = mutableListOf<ICellShow>()

        //中心的cell替换
        val replaceConfigFileName = serviceOf(IPlugPersonalCenterCellConfigService::class)?.let {
            val replaceCells = it.replaceCells()
            if (replaceCells.isNotEmpty()) finalCellList.addAll(replaceCells)

            val replaceShows = it.replaceShows()
            if (replaceShows.isNotEmpty()) finalCellShowList.addAll(replaceShows)

            it.replaceConfigFile()
        }

        //原有的cell 配置文件
        var originalCellsConfigList = if (replaceConfigFileName.isNullOrEmpty()){
            ArcherConfigJsonLoader(
                "personal_center_config_list.json",
                "",
            ).readJsonConfig()
        } else {
            ArcherConfigJsonLoader(replaceConfigFileName).readJsonConfig()
        }

        // Convert original cells to HashMap for quick query
        val originalCellsMap = HashMap(finalCellList.associateBy { it.name })

        // first holds the custom groups and second the hidden cell types; either may be null.
        val customConfigResults = CustomConfigParser().parseNgConfig()
        // 补充组件 
        if (!customConfigResults.first.isNullOrEmpty()){
            // Each original group is matched with the first custom group of the same name that is
            // not an IgnoreArcherGroup. An exception, such as an item that is not a SuperItem, is
            // printed and leaves that group unreplaced, though cells added for earlier items stay.
            originalCellsConfigList?.forEachIndexed { index, originalGroup ->
                try {
                    val customCellGroup = customConfigResults.first?.find {
                        it.name == originalGroup.name && it !is IgnoreArcherGroup
                    }
                    customCellGroup?.items?.forEach { item ->
                        val item1 = item as SuperItem
                        // Local items and cell types already in the map are skipped, so the first
                        // item of a given type wins.
                        if (!originalCellsMap.containsKey(item1.cellType) && item1.local != true) {
                            originalCellsMap[item1.cellType] = CustomCell(
                                item1.cellType, CustomIotCell(
                                    context,
                                    item1.toTabBean()
                                )
                            )
                        }
                    }
                    // the custom group takes the place of the original one
                    customCellGroup?.let {
                        // Setting by index keeps the list size unchanged, so the iteration stays
                        // aligned.
                        originalCellsConfigList!![index] = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Each index is -1 when the custom list is null or lacks that group.
        val thirdIndex = customConfigResults.first?.indexOfFirst { it.name == "personal_center_third_service_group" } ?: -1
        val miniIndex = customConfigResults.first?.indexOfFirst { it.name == "personal_center_mini_widget_group" } ?: -1

        /**
         * 自定义配置中 mini 在 third 之前时，交换原有配置中两者的位置
         */
        if (thirdIndex != -1 && miniIndex != -1 && miniIndex < thirdIndex) {
            // The swap acts on the already merged list, so the moved groups may be custom
            // replacements. It runs only when both names exist in both lists.
            val originThirdIndex = originalCellsConfigList?.indexOfFirst{ it.name == "personal_center_third_service_group"} ?: -1
            val originMiniIndex = originalCellsConfigList?.indexOfFirst{ it.name == "personal_center_mini_widget_group"} ?: -1
            if (originThirdIndex != -1 && originMiniIndex != -1){
                val thirdGroup = originalCellsConfigList?.get(originThirdIndex)
                originalCellsConfigList!![originThirdIndex] = originalCellsConfigList!![originMiniIndex]
                originalCellsConfigList!![originMiniIndex] = thirdGroup!!
            }
        }

        // 最终cell集合列表
        finalCellList.addAll(originalCellsMap.values.filterNot { it in finalCellList })
        originalCellsConfigList?.let { cellsConfigFile.addAll(it) }

        // 移除自定义配置中隐藏的组件
        if (!customConfigResults.second.isNullOrEmpty()){
            // cellsConfigFile holds these same group objects, so reassigning items here also hides
            // the cells in the returned list. Groups added afterwards by insertCustomGroup or the
            // menu service are not filtered.
            originalCellsConfigList?.forEach {
                val componentList = it.items.filterNot { origin -> origin.cellType in customConfigResults.second!! }

                it.items = ArrayList(componentList)
            }
        }

        insertCustomGroup(cellsConfigFile, customConfigResults.first)

        // The menu service contributes only when no group named personal_center_menu_list_group
        // exists after insertion. Its cells and shows go after the earlier ones.
        cellsConfigFile.find { it.name == "personal_center_menu_list_group" } ?: run {
            serviceOf(IPlugPersonalCenterMenuCellConfigService::class)?.let {menuService ->
                val replaceCells = menuService.replaceCells()
                if (replaceCells.isNotEmpty()) finalCellList.addAll(replaceCells)

                val replaceShows = menuService.replaceShows()
                if (replaceShows.isNotEmpty()) finalCellShowList.addAll(replaceShows)

                val exitFile = menuService.replaceConfigFile()
                // Only the first group of the loaded file is used; an empty or missing file name
                // adds nothing.
                val exitGroupConfig = if (!exitFile.isNullOrEmpty()) {
                    ArcherConfigJsonLoader(exitFile).readJsonConfig()
                } else emptyList()

                // 插入数据
                if (exitGroupConfig.isNotEmpty()){
                    val exitIndex = cellsConfigFile.find { it.name == "personal_center_temporary_exit_group" }
                    exitIndex?.let {
                        // Adding at the exit group's index places the new group just before it.
                        // Without that group, the new group is appended at the end.
                        cellsConfigFile.add(cellsConfigFile.indexOf(exitIndex), exitGroupConfig[0])
                    } ?: cellsConfigFile.add(exitGroupConfig[0])

                }
            }
        }

        return CellData(
            cellsConfigFile,
            finalCellList,
            finalCellShowList
        )
    }

    /**
     * Only groups named miniAppWidget are inserted; the other groups in ngs act as anchors. The
     * index comes from the nearest earlier group in ngs already in finalList, otherwise from the
     * nearest later one, otherwise the group is appended. Example: ngs [A, miniAppWidget, B] with
     * finalList [A, B] finds A at 0, so finalList becomes [miniAppWidget, A, B].
     */
    private fun insertCustomGroup(finalList: MutableList<ArcherConfigGroupData>, ngs : List<ArcherConfigGroupData>?){
        val mixedGroupName = listOf("miniAppWidget")
        if(!ngs.isNullOrEmpty()){
            for ((index,value) in ngs.withIndex()){
                val  name = value
                if (name.name in mixedGroupName){
                    var insertPosition = -1
                    // look for the nearest preceding group that is already present
                    for(i in index -1 downTo 0){
                        insertPosition = finalList.indexOfFirst { group -> group.name == ngs[i].name }
                        if(insertPosition >= 0){
                            break
                        }

                    }

                    // otherwise look for the nearest following group
                    if (insertPosition < 0){
                        for (i in index +1..<ngs.size){
                            insertPosition = finalList.indexOfFirst { group -> group.name == ngs[i].name }
                            if (insertPosition >= 0){
                                break
                            }
                        }
                    }


                    if (insertPosition < 0){
                        finalList.add(name)
                    } else{
                        finalList.add(insertPosition,name)

                    }
                }
            }
        }
    }
}
