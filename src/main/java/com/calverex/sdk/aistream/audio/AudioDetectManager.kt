package com.calverex.sdk.aistream.audio

import android.os.Handler
import android.os.Looper
import com.calverex.sdk.aistream.AudioAmplitudesCallback
import com.calverex.sdk.aistream.bean.RecordParams
import com.calverex.smart.android.aistream.ThingStreamManager
import com.calverex.smart.android.aistream.data.StreamAudio
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.audioengine.ThingAIModelProviderManager
import com.calverex.smart.audioengine.ThingAudioEngineManager
import com.calverex.smart.audioengine.ThingVoiceDetectorManager
import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener
import com.calverex.smart.avlogger.ThingAvLoggerManager
import com.calverex.smart.sdk.ThingBaseSdk
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The core engine that wraps the Thing Audio Engine SDK.
 * It manages the lifecycle of the audio module, including engine and VAD initialization.
 *
 *
 * This class implements the Singleton pattern and uses a two-tier initialization system:
 * 1. A base engine initialization (`initBaseAudioEngine`).
 * 2. A conditional VAD creation/recreation (`initEngine`) based on parameter changes.
 */
class AudioDetectManager private constructor() {

    private val amplitudeCallbacks = CopyOnWriteArrayList<Pair<Int, AudioAmplitudesCallback>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    // --- Initialization State Management ---

    private val baseInitLock = Object()

    private val initLock = Object()

    private val pendingCallbacks = mutableListOf<InitEngineCallback>()

    @Volatile
    private var isBaseEngineInitialized: Boolean = false

    @Volatile
    private var isInitializing: Boolean = false

    // --- Core SDK Components & State ---

    /**
     * Retrieves the current active Voice Activity Detection (VAD) manager instance.
     *
     * @return The current [ThingVoiceDetectorInterface] instance if the engine has been
     * successfully initialized; `null` otherwise or if the detector has been destroyed.
     */
    var currentVADManager: ThingVoiceDetectorInterface? = null
        private set

    private var opusEncoder: OpusEncoder? = null

    @Volatile
    private var currentRecordParams: RecordParams? = null

    private var currentDetectionListener: AudioDetectionListener? = null

    /**
     * Initializes the audio engine with the given channel and sample rate, keeping the other
     * current recording parameters.
     *
     * If the engine is already initialized with the same parameters, no re-initialization happens.
     * If the parameters have changed, it triggers a full engine re-initialization.
     *
     * @param channel The number of channels for the audio (1 for mono, 2 for stereo).
     * @param sampleRate The sample rate for the audio (e.g., 16000, 44100).
     * @param callback An optional callback to get notified of the initialization result.
     */
    fun initPlayer(channel: Int, sampleRate: Int, callback: InitEngineCallback? = null) {
        L.d(TAG, "initPlayer() called with channel: $channel, sampleRate: $sampleRate")

        // Copy the current params with the new audio settings, or build new ones.
        val newParams =  currentRecordParams
            ?.copyWithNewAudioParams(newSampleRate = sampleRate, newChannel = channel)
            ?: RecordParams.Builder()
                .sampleRate(sampleRate)
                .channel(channel)
                .build() // Fallback for the very first call

        initEngine(newParams, callback)
    }

    /**
     * The main public entry point to initialize the audio engine with given recording parameters.
     * It orchestrates the creation and destruction of the VAD instance based on
     * the necessity, as determined by `needRecreateVAD`.
     * This method offloads the blocking initialization work to a background thread.
     *
     * @param params The configuration object for the recording session.
     * @param callback An optional callback to receive the success or failure result of the initialization.
     */
    fun initEngine(params: RecordParams, callback: InitEngineCallback? = null) {
        val needsExecution: Boolean
        var alreadyInitialized = false

        synchronized(initLock) {
            // The fast path needs all three: a finished base engine, a live VAD and identical
            // params. Its callback is not queued and runs right away on the calling thread.
            if (isBaseEngineInitialized && currentVADManager != null && paramsEquals(currentRecordParams, params)) {
                L.d(TAG, "initEngine() called but engine already initialized with the same params.")
                alreadyInitialized = true
                needsExecution = false
            } else {
                // The callback is queued before the in-progress check. A caller arriving during a
                // run gets that run's outcome, and the run uses the params it started with.
                if (callback != null) pendingCallbacks.add(callback)
                if (isInitializing) {
                    L.d(TAG, "initEngine() is already in progress, callback added to pending list.")
                    needsExecution = false
                } else {
                    isInitializing = true
                    needsExecution = true
                    L.i(TAG, "initEngine() starting orchestration in background thread.")
                }
            }
        }

        if (alreadyInitialized) {
            callback?.onInitSuccess()
            return
        }

        if (!needsExecution) return

        ThingExecutor.getInstance().excutorCallerRunsPolicy {
            try {
                // Tier 1: Ensure the base engine is initialized.
                initBaseAudioEngine()

                // Tier 2: Conditionally create the VAD instance.
                if (needRecreateVAD(currentRecordParams, params)) {
                    L.i(TAG, "VAD recreation needed. Current params: ${currentRecordParams}, New params: ${params}")
                    createAndInitVAD(params)
                }

                // isInitializing is cleared before notifying, so a callback that calls initEngine
                // again starts a new run or takes the fast path instead of waiting in a list
                // nobody will drain.
                synchronized(initLock) {
                    isInitializing = false
                }
                L.i(TAG, "initEngine() orchestration completed successfully.")
                notifyCallbacks(true)
            } catch (e: Throwable) {
                synchronized(initLock) {
                    isInitializing = false
                }
                L.e(TAG, "initEngine() orchestration failed: ${e.message}")
                e.printStackTrace()
                destroyDetector()
                notifyCallbacks(false, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Ensures the initialization of the base audio engine.
     * This method is thread-safe.
     */
    private fun initBaseAudioEngine() {
        // This read without the lock relies on @Volatile. The second check inside the lock stops
        // two threads from both initializing.
        if (isBaseEngineInitialized) return

        synchronized(baseInitLock) {
            if (isBaseEngineInitialized) return // Double-checked locking

            L.i(TAG, "Initializing Base Audio Engine for the first time...")

            ThingAvLoggerManager.init() // Initialize logger

            try {
                // Use reflection to call the builder
                val builderMethod = ThingAudioEngineManager::class.java.getDeclaredMethod("Builder")
                val builder = builderMethod.invoke(null) as ThingAudioEngineManager.Builder
                builder.build()
                ThingAudioEngineManager.init(ThingBaseSdk.getApplication())
            } catch (e: Exception) {
                L.e(TAG, "initBaseAudioEngine() ThingAudioEngineManager builder build error:" + e.message)
                e.printStackTrace()
                throw RuntimeException("Failed to initialize audio engine manager builder: ${e.message}")
            }


            // This call is outside the try block, so its exceptions propagate unwrapped. The flag
            // below then stays false and the next call retries.
            ThingAudioEngineManager.getInstance()
                .initAudioEngine(BaseAudioEngineListener())


            L.i(TAG, "Base Audio Engine initialized successfully.")
            // The flag is set last, so a partial failure is retried rather than skipped.
            isBaseEngineInitialized = true
        }
    }

    /**
     * Handles the creation and configuration of the VAD instance.
     *
     * @param params The configuration for this recording session.
     */
    private fun createAndInitVAD(params: RecordParams) {
        L.i(TAG, "Creating and initializing VAD with params: $params")

        // 1. Cleanly destroy any existing VAD instance first. The base engine and this run stay as
        // they are.
        destroyDetector(resetEngine = false)

        // 2. Create a new VAD instance.
        currentVADManager = ThingVoiceDetectorManager.getVoiceDetector()
        currentVADManager?.create()
        L.d(TAG, "VAD instance created.")

        // 3. Configure all prerequisites before the final initialize() call.
        val channels = if (params.channel == 1) 1 else 2
        // Any channel value other than 1 was mapped to 2 above, so 4 becomes 2.
        L.d(TAG, "VAD channels set to: $channels")

        // Level 2 is chosen only when the path is non-empty and the file exists. Otherwise level 4
        // is used, for example when a path is given but the file is missing.
        val level = if (params.vadModelPath.isNullOrEmpty() || !File(params.vadModelPath).exists()) {
            4 // Default/internal model level
        } else {
            2 // Custom model level
        }
        if (level == 2) {
            L.i(TAG, "Using provided VAD model.")
        }
        // The path is handed over even when the file is missing. A null path becomes "".
        ThingAIModelProviderManager.getProvider().setSileroVADModel(params.vadModelPath ?: "")



        // Both AEC paths must be non-empty. The files are not checked for existence. The same flag
        // feeds "DTLN_AEC" in the algorithm JSON below.
        val enableAEC = !params.aecModel1Path.isNullOrEmpty() && !params.aecModel2Path.isNullOrEmpty()
        if (enableAEC) {
            val modelPaths = arrayOf(
                params.aecModel1Path ?: "",
                params.aecModel2Path ?: ""
            )
            ThingAIModelProviderManager.getProvider().setDTLNModelPaths(modelPaths)
            L.i(TAG, "DTLN AEC enabled with models: ${params.aecModel1Path}, ${params.aecModel2Path}")
        }

        // 4. Call the core initialize() method ONCE with all parameters.
        val initResult = currentVADManager!!.initialize(
            buildVADInitJson(
                sampleRate = params.sampleRate,
                channels = channels,
                codec = 0,
                level = level,
                maxVoiceInMs = params.maxVoiceInMs,
                noVoiceInMs = params.vadInterval,
                audioInputSource = params.audioInputSource,
                playMode = params.playMode,
                systemMode = params.systemMode
            )
        )

        // A non-zero return is a failure. The half-built detector is destroyed before throwing, so
        // no VAD stays assigned.
        if (initResult != 0) {
            destroyDetector(resetEngine = false)
            throw RuntimeException("VADManager initialize() returned false.")
        }
        L.i(TAG, "VADManager initialize result: $initResult")

        // 5. ENABLE AUDIO ARICHMETIC ALGORITHMS.
        val audioArichmeticJson = """
        {
          "anc": {
            "Enable": ${params.enableANC},
            "Level": ${params.ancLevel}
          },
          "agc": {
            "Enable": ${params.enableAGC}
          },
          "aec": {
            "Enable": false
          },
          "Rnnoise": {
            "Enable": ${params.enableRnnoise}
          },
        "DTLN_AEC": {    "Enable": ${enableAEC}},  "vad": {
            "PreVoiceInMs": ${params.vadPreVoice}
          }
        }
        """.trimIndent()
        // The result is only logged. A rejected algorithm config does not fail initialization.
        val arichmeticResult = currentVADManager?.enableAudioArichmetic(audioArichmeticJson)
        L.i(TAG, "VADManager enableAudioArichmetic result: $arichmeticResult")

        // 6. Add Opus Encoder
        if (params.enableOpus) {
            // The encoder rate is the rate onVoiceData hands on: 16000 Hz for anything above,
            // which it resamples down, else the source rate. Any previous encoder was already
            // destroyed by destroyDetector() at step 1.
            opusEncoder = OpusEncoder().apply {
                init(
                    sampleRate = minOf(params.sampleRate, 16000),
                    channels = params.channel,
                    bitrate = params.bitrate,
                    frameDuration = params.frameDuration
                )
            }
        } else {
            opusEncoder?.destroy()
            opusEncoder = null
        }

        // The params are recorded only after every step has succeeded. If a step throws first,
        // they stay null from destroyDetector(), paramsEquals() is false, and the next call
        // recreates the VAD.
        currentRecordParams = params
        L.i(TAG, "VAD created and configured successfully.")
    }


    /**
     * Helper to construct the JSON string for the VAD initialize() method.
     */
    private fun buildVADInitJson(
        sampleRate: Int, channels: Int, codec: Int, level: Int,
        maxVoiceInMs: Int, noVoiceInMs: Int, audioInputSource: Int, playMode: Boolean,
        systemMode: Int
    ) = """{ "sampleRate": $sampleRate,"channels": $channels,"codec": $codec,"level": $level,"maxVoiceInMS": $maxVoiceInMs,"noVoiceInMs": $noVoiceInMs,"audioInputSource": $audioInputSource,"playMode": $playMode,"systemMode": $systemMode }"""


    /**
     * Executes all pending callbacks with the final result of the initialization.
     * This method is thread-safe.
     *
     * @param success `true` if initialization was successful, `false` otherwise.
     * @param errorMsg An optional error message to pass on failure.
     */
    private fun notifyCallbacks(success: Boolean, errorMsg: String = "") {
        // The pending list is copied and cleared under the lock, and the callbacks run outside it.
        // A callback that calls initEngine then adds to a fresh list. Callbacks run on the thread
        // that did the work, not the main thread.
        val callbacksToNotify = mutableListOf<InitEngineCallback>()
        synchronized(initLock) {
            callbacksToNotify.addAll(pendingCallbacks)
            pendingCallbacks.clear()
        }

        if (success) {
            callbacksToNotify.forEach { it.onInitSuccess() }
        } else {
            callbacksToNotify.forEach { it.onInitFailed(errorMsg) }
        }
    }

    /**
     * Stops the current recording session immediately.
     */
    fun stopRecord() {
        L.d(TAG, "stopRecord()")
        // This only stops detection. The VAD instance and encoder are kept, so startDetector with
        // the same params can restart without recreating them.
        L.i(TAG, "stopRecord() stop:" + currentVADManager?.stop())
    }

    /* ---------------- 振幅回调注册（按 parts 复用计算） ---------------- */
    /**
     * 注册平均振幅回调，并将其绑定到指定 parts。
     *
     * - 同一个 callback 重新注册会覆盖旧的 parts（避免重复注册同 callback 导致回调多次）
     */
    fun registerAmplitudesCallback(parts: Int, callback: AudioAmplitudesCallback) {
        // parts must be positive. A zero or negative value is rejected and no callback is
        // registered.
        if (parts <= 0) {
            L.e(TAG, "registerAmplitudesCallback: Invalid parts: $parts")
            return
        }
        // Matching is by identity. Registering the same callback again replaces its parts instead
        // of adding a second entry.
        amplitudeCallbacks.removeAll { it.second === callback }
        amplitudeCallbacks.add(parts to callback)
        L.d(TAG, "registerAmplitudesCallback: parts=$parts, total=${amplitudeCallbacks.size}")
    }

    /**
     * 取消注册指定的振幅回调（不传 callback 则清空全部）
     */
    fun unregisterAmplitudesCallback(callback: AudioAmplitudesCallback) {
        amplitudeCallbacks.removeAll { it.second === callback }
        L.d(TAG, "unregisterAmplitudesCallback(callback), remaining=${amplitudeCallbacks.size}")
    }

    fun unregisterAmplitudesCallback() {
        amplitudeCallbacks.clear()
        L.d(TAG, "unregisterAmplitudesCallback: clear all")
    }

    /**
     * 根据 parts 分组复用计算结果：
     * - 每个 parts 只算一次频率谱 → 得到 frequencyList
     * - 把同一个 frequencyList 分发给所有注册了该 parts 的回调
     */
    private fun handleAudioAmplitudes(voice: ByteArray, sampleRate: Int) {
        // 拷贝快照，避免遍历过程中被修改
        val callbacksSnapshot = amplitudeCallbacks.toList()
        // With no callbacks registered, the native computation is skipped entirely.
        if (callbacksSnapshot.isEmpty()) return

        // parts -> 回调列表
        val partsToCallbacks = callbacksSnapshot
            .groupBy({ it.first }, { it.second })

        partsToCallbacks.forEach { (parts, targets) ->
            try {
                val frequencyList = ThingStreamManager.getInstance().getFrequencyMagnitudesNative(
                    voice,
                    0,
                    voice.size,
                    sampleRate,
                    16,
                    1024,
                    parts
                )

                // The computation runs on the detector callback thread, and only delivery is
                // posted to the main thread. A failure in one parts group is logged and the other
                // groups still run.
                mainHandler.post {
                    for (cb in targets) cb.onSuccess(frequencyList)
                }
            } catch (e: Exception) {
                L.e(TAG, "handleAudioAmplitudes error: ${e.message}")
            }
        }
    }


    /**
     * Destroys the current VAD instance and the Opus encoder, and resets the engine state unless
     * [resetEngine] is false, as it is within an initEngine run.
     */
    fun destroyDetector(resetEngine: Boolean = true) {
        L.d(TAG, "destroyDetector()")
        // Detection is stopped before the instance is destroyed.
        currentVADManager?.stop()
        currentVADManager?.destroy()
        currentVADManager = null
        opusEncoder?.destroy()
        opusEncoder = null
        if (resetEngine) {
            // Clearing this flag makes the next initEngine run initBaseAudioEngine again,
            // including the reflective builder.
            isBaseEngineInitialized = false
            // isInitializing is also reset here, so a later initEngine is never left waiting on a
            // run that failed.
            synchronized(initLock) { isInitializing = false }
        }
        currentRecordParams = null
    }

    /**
     * Retrieves the current listener registered for detection events.
     *
     * @return The currently active [AudioDetectionListener], or `null` if none has been set.
     */
    fun getCurrentDetectionListener(): AudioDetectionListener? {
        return currentDetectionListener
    }

    /**
     * Registers or updates the listener that will receive callbacks from the audio detection process.
     * This listener will handle Voice Activity Detection (VAD) events, audio streams,
     * and any errors that occur during detection.
     *
     * @param currentDetectionListener The [AudioDetectionListener] implementation to be set as the active listener.
     */
    fun setCurrentDetectionListener(currentDetectionListener: AudioDetectionListener?) {
        this.currentDetectionListener = currentDetectionListener
    }

    /**
     * Retrieves the internal implementation of [ThingVoiceDetectorListener].
     * This is used when registering with the Native SDK's `start()` method.
     *
     * @return The internal [ThingVoiceDetectorListener] instance.
     */
    fun getDetectorListener(): ThingVoiceDetectorListener {
        return detectorListener
    }


    /**
     * 启动录音、VAD 检测。
     * 本质上完全等价于调用 [initEngine] 再 start()，只是多了个状态判空。
     *
     * @param params 录音配置
     * @param audioDetectionListener 语音事件
     */
    fun startDetector(params: RecordParams, audioDetectionListener: AudioDetectionListener) {
        L.d(TAG, "startDetector() called with params: $params")
        initEngine(params, object : InitEngineCallback {
            override fun onInitSuccess() {
                L.d(TAG, "Audio engine ready, starting detector.")
                // 注册监听器
                setCurrentDetectionListener(audioDetectionListener)
                // 启动底层 VAD
                val vadManager = currentVADManager
                if (vadManager != null) {
                    // This runs on whatever thread delivered onInitSuccess: the caller's thread on
                    // the fast path, the executor thread otherwise. The listener is set first, so
                    // the earliest events are not dropped.
                    vadManager.start(getDetectorListener())
                } else {
                    L.e(TAG, "startDetector() failed: currentVADManager is null after successful init.")
                    audioDetectionListener.onVoiceDetectError(39001, "startDetector() failed: currentVADManager is null after successful init.")
                }
            }

            override fun onInitFailed(error: String) {
                L.e(TAG, "Audio engine initialization failed: $error")
                // Init failures and a missing VAD after success both report code 39001.
                audioDetectionListener.onVoiceDetectError(39001, error)
            }
        })
    }

    /**
     * 严格判等：仅当 **所有参数全部相同** 才返回 true。
     */
    private fun paramsEquals(old: RecordParams?, params: RecordParams): Boolean {
        // A null path and "" compare equal, so switching between them does not recreate the VAD. A
        // null old value is never equal.
        return old != null &&
                old.sampleRate == params.sampleRate &&
                old.channel == params.channel &&
                (old.vadModelPath ?: "") == (params.vadModelPath ?: "") &&
                (old.aecModel1Path ?: "") == (params.aecModel1Path ?: "") &&
                (old.aecModel2Path ?: "") == (params.aecModel2Path ?: "") &&
                old.vadInterval == params.vadInterval &&
                old.ancLevel == params.ancLevel &&
                old.enableAGC == params.enableAGC &&
                old.enableRnnoise == params.enableRnnoise &&
                old.enableANC == params.enableANC &&
                old.systemMode == params.systemMode &&
                old.vadPreVoice == params.vadPreVoice &&
                old.audioInputSource == params.audioInputSource &&
                old.playMode == params.playMode &&
                old.maxVoiceInMs == params.maxVoiceInMs&&
                old.enableOpus == params.enableOpus &&
                old.bitrate == params.bitrate&&
                old.frameDuration == params.frameDuration
    }

    /**
     * 决定是否需要 **销毁旧 VAD 并重新 create**。
     * - VAD 从未创建过
     * - 任一影响底层算法的参数变了
     */
    private fun needRecreateVAD(old: RecordParams?, params: RecordParams): Boolean {
        // A missing VAD forces recreation whatever the params say.
        if (currentVADManager == null) {
            L.d(TAG, "needRecreateVAD(): currentVADManager is null -> true")
            return true
        }

        val equal = paramsEquals(old, params)
        if (!equal) {
            logParamDiff(old, params)
        }
        return !equal
    }

    /** 调试用：逐项打印不同字段 */
    private fun logParamDiff(old: RecordParams?, params: RecordParams) {
        if (old == null) {
            L.d(TAG, "logParamDiff(): old params null, new=$params")
            return
        }
        fun show(name: String, ov: Any?, nv: Any?) {
            // Null and "" are treated as equal here too, matching paramsEquals().
            if ((ov ?: "") != (nv ?: "")) L.d(TAG, "Param changed -> $name : old=$ov , new=$nv")
        }
        show("sampleRate", old.sampleRate, params.sampleRate)
        show("channel", old.channel, params.channel)
        show("vadModelPath", old.vadModelPath, params.vadModelPath)
        show("aecModel1Path", old.aecModel1Path, params.aecModel1Path)
        show("aecModel2Path", old.aecModel2Path, params.aecModel2Path)
        show("vadInterval", old.vadInterval, params.vadInterval)
        show("enableAGC", old.enableAGC, params.enableAGC)
        show("systemMode", old.systemMode, params.systemMode)
        show("ancLevel", old.ancLevel, params.ancLevel)
        show("enableANC", old.enableANC, params.enableANC)
        show("enableRnnoise", old.enableRnnoise, params.enableRnnoise)
        show("audioInputSource", old.audioInputSource, params.audioInputSource)
        show("playMode", old.playMode, params.playMode)
        show("maxVoiceInMs", old.maxVoiceInMs, params.maxVoiceInMs)
        show("enableOpus", old.enableOpus, params.enableOpus)
        show("opusBitrate", old.bitrate, params.bitrate)
        show("frameDuration", old.frameDuration, params.frameDuration)
    }

    // ----------------- CallBack -----------------

    /**
     * A listener interface for detection callbacks.
     */
    interface AudioDetectionListener {
        /**
         * Called when voice activity is detected.
         */
        fun onVoiceDetected()
        /**
         * Called periodically with raw PCM audio data.
         * @param voice The raw audio data from a `ByteArray` buffer.
         * @param voiceLength The valid length of the audio data in bytes.
         * @param pcmType The type or format of the PCM data.
         */
        fun onVoiceData(voice: ByteArray?, voiceLength: Int, pcmType: Int)
        /**
         * Callback to receive the packed audio stream.
         * @param streamAudio A [StreamAudio] object containing Opus-encoded or PCM data.
         */
        fun onStreamAudioData(streamAudio: StreamAudio)
        /**
         * Called when the voice activity ends (i.e., the user stops speaking).
         */
        fun onVoiceEnd()

        /**
         * Called when an error occurs during the detection process.
         * @param error The error code.
         * @param errorMessage A descriptive error message.
         */
        fun onVoiceDetectError(error: Int, errorMessage: String? = null)
    }

    /**
     * Callback for the audio engine initialization.
     */
    interface InitEngineCallback {
        /**
         * Called when the engine is successfully initialized.
         */
        fun onInitSuccess()

        /**
         * Called when the engine initialization fails.
         * @param error A descriptive error message.
         */
        fun onInitFailed(error: String)
    }

    /**
     * Internal listener that bridges the Thing SDK's detector callbacks to the engine's public [AudioDetectionListener].
     */
    private val detectorListener: ThingVoiceDetectorListener = object : ThingVoiceDetectorListener {
        override fun onVoiceDetected() {
            currentDetectionListener?.onVoiceDetected()
        }

        override fun onVoiceData(voice: ByteArray?, voiceLength: Int, pcmType: Int) {
            // Empty or null frames are forwarded as-is. They produce no StreamAudio and no
            // amplitudes.
            if (voice == null || voiceLength <= 0) {
                currentDetectionListener?.onVoiceData(voice, voiceLength, pcmType)
                return
            }

            // Params are read per frame. After destroyDetector() clears them, the defaults are
            // 16000 Hz mono.
            val sourceSampleRate = currentRecordParams?.sampleRate ?: 16000
            val channels = currentRecordParams?.channel ?: 1
            var audioDataForOpus: ByteArray
            var dataLengthForOpus: Int
            var outputSampleRate = 16000
            // Only rates above 16000 are resampled, for example 48000 to 16000. Lower rates such
            // as 8000 pass through, and the StreamAudio is labelled with that source rate.
            if (sourceSampleRate > 16000) {
                L.d(TAG, "Resampling audio from $sourceSampleRate Hz to 16000 Hz")
                try {
                    val resampledData =  ThingStreamManager.getInstance().resamplePcm(
                        voice,
                        sourceSampleRate,
                        16000
                    )

                    // When resampling fails, the raw frame is still forwarded, but this frame
                    // yields no StreamAudio and no amplitudes.
                    if (resampledData.isNullOrEmpty()) {
                        L.e(TAG, "Resampling failed, skipping this frame.")
                        currentDetectionListener?.onVoiceData(voice, voiceLength, pcmType)
                        return
                    }

                    audioDataForOpus = resampledData
                    dataLengthForOpus = audioDataForOpus.size
                    L.v(TAG, "Resampled audio data length: $dataLengthForOpus")

                } catch (e: Exception) {
                    L.e(TAG, "Exception during resampling: $e")
                    currentDetectionListener?.onVoiceData(voice, voiceLength, pcmType)
                    return
                }
            } else {
                audioDataForOpus = voice
                dataLengthForOpus = voiceLength
                outputSampleRate = sourceSampleRate
            }

            // --- b. 将原始PCM数据“上浮”给上层应用 ---
            currentDetectionListener?.onVoiceData(voice, voiceLength,pcmType)

            // --- c. 对处理后的数据进行编码/打包，并向上层发送 StreamAudio ---
            val encoder = opusEncoder
            // When the encoder returns null, the frame is still delivered, as PCM StreamAudio
            // instead of Opus.
            if (encoder != null && encoder.isOpusEnabled) {
                val streamAudio = encoder.encodeToStreamAudio(audioDataForOpus, dataLengthForOpus)

                if (streamAudio != null) {
                    currentDetectionListener?.onStreamAudioData(streamAudio)
                } else {
                    val pcmStreamAudio = OpusEncoder.buildPcmStreamAudio(
                        pcmData = audioDataForOpus,
                        dataLength = dataLengthForOpus,
                        sampleRate = outputSampleRate,
                        channels = channels
                    )
                    currentDetectionListener?.onStreamAudioData(pcmStreamAudio)
                }

            } else {
                val streamAudio = OpusEncoder.buildPcmStreamAudio(
                    pcmData = audioDataForOpus,
                    dataLength = dataLengthForOpus,
                    sampleRate = outputSampleRate,
                    channels = channels
                )
                currentDetectionListener?.onStreamAudioData(streamAudio)
            }

            // Amplitudes use the original, unresampled frame at the source rate, not the data sent
            // for encoding.
            handleAudioAmplitudes(voice, sourceSampleRate)
        }

        override fun onVoiceEnd() {
            currentDetectionListener?.onVoiceEnd()
        }

        override fun onErrorHappened(error: Int) {
            currentDetectionListener?.onVoiceDetectError(error)
        }
    }

    companion object {
        /**
         * Configures the logging module of the Thing SDK for debugging audio detection.
         *
         * @param enable Set to `true` to enable debug features, `false` to disable.
         * @param dumpFolder The absolute path to a folder on the device where log files should be stored.
         */
        @JvmStatic
        fun enableAudioDetectDump(enable: Boolean, dumpFolder: String?) {
            L.i("ai_stream_AudioEngine", "enableAudioDetectDump enable: $enable, folder: $dumpFolder")
            // Failures are only logged. Enabling or disabling the dump never throws to the caller.
            kotlin.runCatching {
                ThingAvLoggerManager.init()
                ThingAvLoggerManager.getInstance().enableDebug(enable)
                ThingAvLoggerManager.getInstance().enableLogReport(enable)
                ThingAvLoggerManager.getInstance().enableFileDump(enable)
                // The folder is applied only when enabling with a non-empty path. Otherwise the
                // logger keeps its current folder.
                if (enable && !dumpFolder.isNullOrEmpty()) {
                    ThingAvLoggerManager.getInstance().setFileDumpFolder(dumpFolder)
                }
            }.onFailure {
                L.e("ai_stream_AudioEngine", "enableAudioDetectDump error: ${it.message}")
            }
        }


        private const val TAG = "ai_stream_AudioEngine"
        private const val DEFAULT_PARTS_COUNT = 10

        @JvmStatic
        val _instance: AudioDetectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioDetectManager()
        }


        /**
         * Gets the singleton instance of the [AudioDetectManager].
         *
         * @return The singleton instance.
         */
        @JvmStatic
        fun getInstance(): AudioDetectManager {
            return _instance
        }
    }
}
