// Stand-in for the vendor scene detail screen: the state and calls its two collectors use.
package com.calverex.smart.scene.construct.detail

import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.HiltSceneActivity
import com.calverex.smart.scene.construct.databinding.ActivitySceneDetailBinding
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RoomTag

open class SceneDetailActivity : HiltSceneActivity() {
    val binding by lazy { ActivitySceneDetailBinding.inflate(layoutInflater) }

    lateinit var viewModel: NormalSceneDetailViewModel

    val source: String? get() = intent?.getStringExtra("source")

    val sceneId: String? get() = intent?.getStringExtra("sceneId")

    var miniAppIsCallBack = false

    var saveRoomsIds: List<String> = emptyList()

    var roomInfoMap: Map<String, String> = emptyMap()

    var isInitializingShowInRoom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(this)[NormalSceneDetailViewModel::class.java]
    }

    fun isSupportWholeHouse(): Boolean = false

    fun autoShowDeleteDialog(): Boolean = intent?.getBooleanExtra("autoShowDeleteDialog", false) == true

    fun showDeleteDialog(onDelete: () -> Unit) {
        AlertDialog.Builder(this).setPositiveButton(android.R.string.ok) { _, _ -> onDelete() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** Room id to room name, from the home's room tags. */
    fun getRoomNameMap(tags: List<RoomTag>?): Map<String, String> = tags.orEmpty().associate { it.roomId to it.name }

    fun sendScenePanelAction(scene: NormalScene, action: String, refresh: Boolean) {
        L.i("SceneDetailActivity", "panel $action ${scene.id} $refresh")
    }

    fun successFinish(sceneId: String?, isAutomation: Boolean) {
        finish()
    }
}
