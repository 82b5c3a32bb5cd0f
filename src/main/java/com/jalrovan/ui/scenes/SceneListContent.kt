/*
 * Builds the lazy list for the scenes screen: an info card on tab 1, then a status row, then an
 * empty-state row when a loaded list has nothing visible, then one keyed row per visible scene.
 */
package com.jalrovan.ui.scenes

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.SceneItem

internal class SceneListContent(
    private val visible: List<SceneItem>,
    private val tab: MutableState<Int>,
    private val error: MutableState<String?>,
    private val message: MutableState<String?>,
    private val scenes: MutableState<List<SceneItem>?>,
    private val onCreateScene: () -> Unit,
    private val activity: Activity,
    private val loading: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (tab.value == 1) {
            scope.item { AutomationInfoCard() }
        }

        scope.item {
            StatusItem(error, message)
        }

        // While scenes is null, no empty-state row is shown, even when visible is empty.
        if (scenes.value != null && visible.isEmpty()) {
            scope.item {
                EmptyStateItem(onCreateScene, tab)
            }
        }

        val items = visible
        val itemKey: ((SceneItem) -> Any)? = SceneKeyFunction
        val key = if (itemKey != null) {
            ItemKeyFunction(itemKey, items)
        } else {
            null
        }
        val contentType = NullContentType
        val content = SceneItemContent(items, activity, error, message, scenes, loading)
        // Keys, content types and rows all look up the same visible list, so the item count must
        // be its size.
        scope.items(items.size, key, ItemContentTypeFunction(contentType, items)) { index ->
            content(this, index)
        }
    }
}
