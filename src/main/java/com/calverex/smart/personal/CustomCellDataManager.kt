package com.calverex.smart.personal

/** The configured look and links of the built-in cells, by cell type, from the last parse. */
object CustomCellDataManager {
    private var beans: Map<String?, SuperCellBean> = emptyMap()

    fun reloadManager(list: List<SuperCellBean>) {
        beans = list.associateBy { it.cellType }
    }

    fun getCustomBean(name: String): SuperCellBean? = beans[name]
}
