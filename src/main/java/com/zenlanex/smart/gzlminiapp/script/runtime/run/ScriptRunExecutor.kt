package com.zenlanex.smart.gzlminiapp.script.runtime.run

import com.zenlanex.smart.gzlminiapp.script.api.DisposeStatus
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.api.ScriptRunEnv
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 脚本执行器。
 *
 * 职责：
 * - 超时控制（统一由这里兜底）
 * - 异常兜底
 * - 统一资源释放（释放失败也不影响最终结果）
 * - 构建 ScriptRunEnv（例如生成 runId）
 */
class ScriptRunExecutor(
    private val defaultTimeoutMs: Long = DEFAULT_TIMEOUT_MS,
    /**
     * 资源释放的兜底超时时间（防止释放逻辑无限挂起导致任务永远不结束）。
     */
    private val defaultDisposeTimeoutMs: Long = DEFAULT_DISPOSE_TIMEOUT_MS,
) {
    /**
     * 执行脚本块。
     *
     * 两个 block 的作用：
     * - [block]：正常路径。必须返回 ResultBean<Map<String, Any?>>，由框架透传给上层。
     * - [disposeBlock]：资源释放路径。无论成功/失败/超时/取消，都会尽力执行一次（且不影响结果）。
     */
    suspend fun execute(
        /**
         * 脚本入参 map。Executor 会在这里补齐 ScriptRunEnv 的字段（例如 runId）。
         */
        baseEnv: Map<String, Any?>,
        timeoutMs: Long?,
        disposeBlock: (suspend (DisposeStatus, ScriptExecutionErrorInfo?, ScriptRunEnv) -> Unit)? = null,
        block: suspend (ScriptRunEnv) -> ResultBean<Map<String, Any?>>,
    ): ResultBean<Map<String, Any?>> {
        // Env is built before the try block, so a missing miniAppId throws
        // IllegalArgumentException straight to the caller and no dispose runs; a null timeoutMs
        // falls back to the constructor default (10_000 ms unless overridden).
        val env = buildRunEnv(baseEnv = baseEnv, timeoutMs = timeoutMs ?: defaultTimeoutMs)

        return try {
            // A timeout here raises TimeoutCancellationException; it goes to the first catch,
            // which returns a failure result instead of rethrowing.
            val result = withTimeout(env.timeoutMs) { block(env) }
            // 正常路径：只要拿到返回值就视为完成（不论 success/failure）
            disposeBlock?.let { runDispose(it, DisposeStatus.COMPLETED, null, env) }
            result
        } catch (te: TimeoutCancellationException) {
            val err = ScriptExecutionErrorInfo(ScriptExecutionError.SCRIPT_TIMEOUT, te.message, te)
            disposeBlock?.let { runDispose(it, DisposeStatus.TIMED_OUT, err, env) }
            ResultBean.failure(
                ScriptExecutionError.SCRIPT_TIMEOUT.code,
                ScriptExecutionError.SCRIPT_TIMEOUT.message
            )
        } catch (t: Throwable) {
            val err =
                ScriptExecutionErrorInfo(ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION, t.message, t)
            // Dispose runs before the rethrow check, so cleanup still happens when the caller's
            // coroutine is cancelled.
            disposeBlock?.let { runDispose(it, DisposeStatus.FAILED, err, env) }
            // Cancellation is rethrown to keep coroutine cancellation working; every other
            // throwable becomes a failure result.
            if (t is CancellationException) throw t
            // The throwable's own message wins, with the enum message used only when it is null.
            ResultBean.failure(
                ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.code,
                t.message ?: ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.message
            )
        }
    }

    private suspend fun runDispose(
        block: suspend (DisposeStatus, ScriptExecutionErrorInfo?, ScriptRunEnv) -> Unit,
        status: DisposeStatus,
        error: ScriptExecutionErrorInfo?,
        env: ScriptRunEnv
    ) {
        try {
            // 兜底：释放逻辑不应该导致“任务永远不结束”。
            withContext(NonCancellable) {
                withTimeout(defaultDisposeTimeoutMs) {
                    block(status, error, env)
                }
            }
        } catch (_: Throwable) {
            // ✅ 资源释放失败不影响最终结果
        }
    }

    /**
     * 构建脚本运行环境参数（由 Executor 生成 runId）。
     */
    private fun buildRunEnv(baseEnv: Map<String, Any?>, timeoutMs: Long): ScriptRunEnv {
        // A non-String value casts to null and then fails the require check just like a missing
        // key.
        val miniAppId = baseEnv["miniAppId"] as? String
        require(!miniAppId.isNullOrBlank()) { "miniAppId is required in env" }

        // A new random runId is made on every execute call, even when the same baseEnv is reused.
        val runId = UUID.randomUUID().toString()
        val startTimeMillis = System.currentTimeMillis()
        return ScriptRunEnv(
            runId = runId,
            timeoutMs = timeoutMs,
            startedAt = startTimeMillis,
            miniAppId = miniAppId,
            deviceId = baseEnv["deviceId"] as? String,
            groupId = baseEnv["groupId"] as? String,
            extras = baseEnv
        )
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS: Long = 10_000L
        private const val DEFAULT_DISPOSE_TIMEOUT_MS: Long = 1_000L
    }
}
