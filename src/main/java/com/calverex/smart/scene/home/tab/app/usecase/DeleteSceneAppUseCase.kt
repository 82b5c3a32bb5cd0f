/*
 * Deletes a scene app by passing the request straight to SceneAppRepository.deleteApp, handing the
 * dispatcher to the UseCase base class.
 */
package com.calverex.smart.scene.home.tab.app.usecase

import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.home.tab.app.bean.SceneAppDeleteReq
import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class DeleteSceneAppUseCase @Inject constructor(
    private val repository: SceneAppRepository,
    dispatcher: CoroutineDispatcher
) : UseCase<SceneAppDeleteReq, Boolean>(dispatcher) {

    override suspend fun execute(parameters: SceneAppDeleteReq): Boolean {
        // There is no fallback here, so the repository's Boolean, or any exception it throws,
        // reaches UseCase unchanged.
        return repository.deleteApp(parameters)
    }
}
