package com.calverex.smart.scene.home.tab.app.usecase

import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSceneAppListUseCase @Inject constructor(
    private val repository: SceneAppRepository,
    dispatcher: CoroutineDispatcher
) : UseCase<SceneAppListReq, SceneAppListRsp>(dispatcher) {

    override suspend fun execute(parameters: SceneAppListReq): SceneAppListRsp {
        // The caller's homeId is always replaced by the current relation id before loading.
        // copy keeps the passed request itself unmodified.
        val req = parameters.copy(homeId = RelationUtil.getRelationId_2())
        return repository.loadList(req) ?: SceneAppListRsp()
    }
}
