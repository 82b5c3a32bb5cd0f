/*
 * Names long-press menu actions; the float menu's delete row reports the first entry.
 */
package com.calverex.smart.scene.home.tab.app

/**
 * 首页长按应用菜单动作类型。
 */
enum class SceneAppMenuAction {
    DELETE,
}
