package com.calverex.smart.scene.home.tab.app.usecase

import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp
import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadAppTemplateListUseCase @Inject constructor(
    private val repository: SceneAppRepository,
    dispatcher: CoroutineDispatcher
) : UseCase<SceneAppTemplateListReq, SceneAppTemplateListRsp>(dispatcher) {

    override suspend fun execute(parameters: SceneAppTemplateListReq): SceneAppTemplateListRsp {
        // Any homeId the caller set is overwritten with the current relation id, so callers
        // need not fill it in. copy leaves the caller's request untouched.
        val req = parameters.copy(homeId = RelationUtil.getRelationId_2())
        return repository.loadTemplateList(req) ?: SceneAppTemplateListRsp()
    }
}
