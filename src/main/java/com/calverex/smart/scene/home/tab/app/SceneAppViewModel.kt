/*
 * Serves a scene app tab with two lists, an app list and a paged template list, plus app deletion
 * and pull-to-refresh. Each list first shows its cached copy and then replaces it with the remote
 * result. A change of relationId or refreshTrigger reloads both lists: the app list through a
 * combine/transformLatest chain turned into a StateFlow, and the templates through an init
 * collector that calls refreshTemplates. The template paging state is kept in plain fields, and
 * generation counters make stale results get dropped. onSwipeRefresh and deleteApp wait on the two
 * remote in-flight flags, with an 8-second cap.
 */
package com.calverex.smart.scene.home.tab.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.WhileViewSubscribed
import com.calverex.smart.scene.home.tab.app.bean.AppChatItem
import com.calverex.smart.scene.home.tab.app.bean.AppTemplateItem
import com.calverex.smart.scene.home.tab.app.bean.SceneAppDeleteReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp
import com.calverex.smart.scene.home.tab.app.cache.SceneAppCacheStore
import com.calverex.smart.scene.home.tab.app.usecase.DeleteSceneAppUseCase
import com.calverex.smart.scene.home.tab.app.usecase.LoadAppTemplateListUseCase
import com.calverex.smart.scene.home.tab.app.usecase.LoadSceneAppListUseCase
import com.calverex.smart.scene.model.result.Result
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class SceneAppViewModel @Inject constructor(
    private val loadSceneAppListUseCase: LoadSceneAppListUseCase,
    private val loadAppTemplateListUseCase: LoadAppTemplateListUseCase,
    private val deleteSceneAppUseCase: DeleteSceneAppUseCase,
    private val cacheStore: SceneAppCacheStore,
) : ViewModel() {

    companion object {
        private const val TAG = "SceneAppViewModel"
        /**
         * The same page size is sent on the first-page request and on every load-more request.
         */
        private const val TEMPLATE_PAGE_SIZE = 30

        /** 下拉刷新与删除后等待远端结束的超时时间，避免无限等待 */
        private const val SWIPE_REFRESH_TIMEOUT_MS = 8_000L
    }

    /**
     * The initial value is read synchronously from RelationUtil.getRelationId(), so
     * refreshTemplates can read relationId.value before the upstream flow has emitted.
     */
    private val relationId: StateFlow<Long> = RelationUtil.relationId.stateIn(
        viewModelScope,
        WhileViewSubscribed,
        RelationUtil.getRelationId(),
    )

    /**
     * Only a change of this value matters. refresh writes the current time in milliseconds, and
     * MutableStateFlow drops equal values, so two refresh calls in the same millisecond lead to a
     * single reload.
     */
    private val refreshTrigger = MutableStateFlow(0L)

    private val _swipeRefreshing = MutableStateFlow(false)

    /** 下拉刷新动画：仅由 [onSwipeRefresh] 驱动，完整周期内为 true（含模板首屏远端完成），与 MQTT 自动刷新隔离。 */
    val swipeRefreshing: StateFlow<Boolean> = _swipeRefreshing.asStateFlow()

    private val _templateListResult = MutableStateFlow<Result<SceneAppTemplateListRsp>>(Result.Loading)
    private val _templateLoadMoreLoading = MutableStateFlow(false)
    private val _templateCanLoadMore = MutableStateFlow(false)
    /**
     * The template paging state lives in plain fields, not flows; it is read and written by
     * coroutines launched on viewModelScope.
     */
    private val templateItems = mutableListOf<AppTemplateItem>()
    /**
     * Holds the next page to request: 2 once a first page is applied, and 1 after a reset.
     */
    private var templatePageNo = 1
    private var templateTotal = 0
    private var templateLoadingMore = false
    private var templateReachedEnd = false
    /**
     * Each refreshTemplates call increments this counter. A load runs its remote call, then
     * compares its captured copy with this field and discards the result if a newer refresh has
     * started.
     */
    private var templateGeneration = 0

    /**
     * 每次 [refreshTrigger] / [relationId] 变化（含执行 [refresh]）时递增，作为「一次应用列表加载作用域」。
     * 只有最新一轮加载结束时才会清除 [appListRemoteInFlight]。
     */
    private var appListLoadGeneration = 0

    /**
     * 应用列表远端请求是否进行中：
     * - [refresh]、切换 [relationId]、[refreshTrigger] 变化：置 true
     * - 远端成功、远端错误（且已有缓存可展示）：置 false
     * - 远端错误且无任何可展示数据：置 false，同时向 [appListResult] 发 [Result.Error]
     */
    private val _appListRemoteInFlight = MutableStateFlow(false)
    val appListRemoteInFlight: StateFlow<Boolean> = _appListRemoteInFlight.asStateFlow()

    /**
     * 对外提供（先吐缓存 → 再吐远端）：
     * 1. 有缓存时发 [Result.Success] 缓存，否则发 [Result.Loading]
     * 2. 远端成功：再次发 [Result.Success]；远端错误且无缓存：发 [Result.Error]
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val appListResult: StateFlow<Result<SceneAppListRsp>> =
        combine(relationId, refreshTrigger) { rid, _ ->
            // Bumped before transformLatest cancels and joins the previous round, so that round's
            // finally already sees the newer generation.
            ++appListLoadGeneration
            rid
        }
            .transformLatest { rid ->
                val generation = appListLoadGeneration
                emitAll(
                    flow {
                        // Also set here, not only in refresh, because a relationId change starts a
                        // round without calling refresh.
                        _appListRemoteInFlight.value = true
                        // Records whether the cache was shown. This decides whether a later remote
                        // error is surfaced or swallowed.
                        var emittedContent = false
                        try {
                            L.i(TAG, "load app list, relationId=$rid")
                            val cached = cacheStore.readAppList(rid)
                            if (cached != null) {
                                L.i(TAG, "app list cache hit, size=${cached.list?.size ?: 0}")
                                emittedContent = true
                                emit(Result.Success(cached))
                            } else {
                                emit(Result.Loading)
                            }
                            // The request is built without arguments; rid is used here only as the
                            // cache key.
                            val remote = loadSceneAppListUseCase(SceneAppListReq())
                            when (remote) {
                                is Result.Success -> {
                                    // Data is cached only when it is non-null. A null data is
                                    // still emitted, but the previous cached list stays stored.
                                    remote.data?.let { cacheStore.saveAppList(rid, it) }
                                    emit(remote)
                                }

                                is Result.Error -> {
                                    if (!emittedContent) {
                                        emit(remote)
                                    } else {
                                        L.w(TAG, "app list remote error, keep cache")
                                    }
                                }

                                // A Loading result from the use case emits nothing; the finally
                                // block still settles the flag.
                                Result.Loading -> Unit
                            }
                        } finally {
                            // 取消或异常时也要清除进行中状态，避免等待方一直挂起。
                            markAppListRemoteSettled(generation)
                        }
                    },
                )
            }
            .stateIn(viewModelScope, WhileViewSubscribed, Result.Loading)

    /**
     * Starts as Loading and is written only by refreshTemplates and loadMoreTemplates.
     */
    val templateListResult: StateFlow<Result<SceneAppTemplateListRsp>> =
        _templateListResult.asStateFlow()

    /**
     * Set to true by refresh and refreshTemplates. It is cleared only by the refreshTemplates call
     * whose generation is still current.
     */
    private val _templateRemoteInFlight = MutableStateFlow(false)
    val templateLoadMoreLoading: StateFlow<Boolean> = _templateLoadMoreLoading.asStateFlow()
    val templateCanLoadMore: StateFlow<Boolean> = _templateCanLoadMore.asStateFlow()

    /**
     * With a CONFLATED channel, a newer delete result replaces an undelivered older one.
     * receiveAsFlow hands each value to one collector, once. Only errors are sent here; success
     * shows as deleteInFlight returning to false.
     */
    private val _deleteResult = Channel<Result<Boolean>>(Channel.CONFLATED)
    val deleteResult: Flow<Result<Boolean>> = _deleteResult.receiveAsFlow()

    private val _deleteInFlight = MutableStateFlow(false)
    val deleteInFlight: StateFlow<Boolean> = _deleteInFlight.asStateFlow()

    init {
        // onEach suspends until refreshTemplates returns, so the next relationId or trigger change
        // is handled only after the current template refresh finishes. This is unlike the app
        // list, whose transformLatest cancels the running round.
        combine(relationId, refreshTrigger) { rid, _ -> rid }
            .onEach { rid ->
                L.i(TAG, "load app template list first page, relationId=$rid")
                refreshTemplates()
            }
            .launchIn(viewModelScope)
        // Each emission of vibeAppMqttFlow() reloads both lists through refresh, without touching
        // swipeRefreshing.
        vibeAppMqttFlow()
            .onEach { refresh() }
            .launchIn(viewModelScope)
    }

    fun refresh() {
        // Both flags are set synchronously before the trigger changes. The loads set them to true
        // again when they start and clear them when they settle.
        _appListRemoteInFlight.value = true
        /**
         * 与 [appListRemoteInFlight] 同步置位：否则模板刷新尚未开始时 [_templateRemoteInFlight] 仍为 false，
         * [onSwipeRefresh] 的等待可能立即判定完成并提前收起下拉指示。
         */
        _templateRemoteInFlight.value = true
        refreshTrigger.value = System.currentTimeMillis()
    }

    fun loadMoreTemplates() {
        // Skips while a load-more or swipe is running, after the end is reached, or before any
        // first page exists.
        if (templateLoadingMore || _swipeRefreshing.value || templateReachedEnd || templateItems.isEmpty()) {
            L.i(
                TAG,
                "skip load more templates, loading=$templateLoadingMore, " +
                    "swipe=${_swipeRefreshing.value}, reachedEnd=$templateReachedEnd, " +
                    "currentSize=${templateItems.size}",
            )
            return
        }

        viewModelScope.launch {
            // A refresh that starts during this request bumps the generation. The page then gets
            // discarded, because refreshTemplates has reset the numbering and appending would mix
            // pages.
            val generation = templateGeneration
            templateLoadingMore = true
            _templateLoadMoreLoading.emit(true)
            try {
                L.i(TAG, "load more app template list, pageNo=$templatePageNo, pageSize=$TEMPLATE_PAGE_SIZE")
                when (val result = loadAppTemplateListUseCase(
                    SceneAppTemplateListReq(templatePageNo, TEMPLATE_PAGE_SIZE),
                )) {
                    is Result.Success -> {
                        if (generation != templateGeneration) {
                            return@launch
                        }
                        val response = result.data
                        val newList = response?.list.orEmpty()
                        // Example: total 45 with page size 30. The first page leaves 30 items and
                        // pageNo 2. Load-more then appends 15, which brings the count to 45 ≥ 45,
                        // so reachedEnd becomes true.
                        templateTotal = response?.total ?: templateTotal
                        appendTemplates(newList)
                        templatePageNo++
                        updateTemplateReachedEnd(newList)
                        _templateListResult.emit(Result.Success(buildTemplateRsp()))
                        L.i(
                            TAG,
                            "load more templates success, append=${newList.size}, " +
                                "total=$templateTotal, current=${templateItems.size}, " +
                                "reachedEnd=$templateReachedEnd",
                        )
                    }

                    is Result.Error -> {
                        // pageNo stays unchanged, so the next loadMoreTemplates retries the same
                        // page.
                        L.e(TAG, "load more templates error", result.exception)
                    }
                    Result.Loading -> Unit
                }
            } finally {
                // When stale, the reset is skipped because refreshTemplates already cleared
                // templateLoadingMore and emitted false for the newer round.
                if (generation == templateGeneration) {
                    templateLoadingMore = false
                    _templateLoadMoreLoading.emit(false)
                }
                // Recomputed after success, error or a stale result alike, since
                // templateLoadingMore may just have changed.
                updateTemplateCanLoadMore()
            }
        }
    }

    private suspend fun refreshTemplates() {
        val generation = ++templateGeneration
        _templateRemoteInFlight.value = true
        try {
            // Read once, so the cache read and the cache write use the same id even if the
            // relation changes mid-request.
            val relationId = relationId.value
            // This resets any running load-more state; that load's finally will skip its own reset
            // because the generation no longer matches.
            templateLoadingMore = false
            _templateLoadMoreLoading.emit(false)

            var emittedContent = false
            cacheStore.readTemplateFirstPage(relationId)?.let { cached ->
                L.i(
                    TAG,
                    "template cache hit, size=${cached.list?.size ?: 0}, total=${cached.total}",
                )
                applyTemplateFirstPage(cached)
                emittedContent = true
                _templateListResult.emit(Result.Success(buildTemplateRsp()))
                updateTemplateCanLoadMore()
            } ?: run {
                resetTemplatePaging()
                _templateListResult.emit(Result.Loading)
            }

            when (val remoteResult = loadAppTemplateListUseCase(
                SceneAppTemplateListReq(1, TEMPLATE_PAGE_SIZE),
            )) {
                is Result.Success -> {
                    if (generation != templateGeneration) {
                        return
                    }
                    val response = remoteResult.data
                    val first = response?.list.orEmpty()
                    // A missing total becomes 0, which disables the count check in
                    // updateTemplateReachedEnd; only an empty page then ends paging.
                    templateTotal = response?.total ?: 0
                    templateItems.clear()
                    templateItems.addAll(first)
                    templatePageNo = 2
                    updateTemplateReachedEnd(first)
                    val rsp = buildTemplateRsp()
                    // Only the first page is cached, and it is built from the items just set.
                    cacheStore.saveTemplateFirstPage(relationId, rsp)
                    _templateListResult.emit(Result.Success(rsp))
                    L.i(
                        TAG,
                        "refresh templates success, size=${templateItems.size}, " +
                            "total=$templateTotal, reachedEnd=$templateReachedEnd",
                    )
                    updateTemplateCanLoadMore()
                }

                is Result.Error -> {
                    if (generation != templateGeneration) {
                        return
                    }
                    // If the cache was shown, its items and paging are kept, so load-more can
                    // still continue from page 2.
                    if (!emittedContent) {
                        resetTemplatePaging()
                        _templateListResult.emit(remoteResult)
                        L.e(TAG, "refresh templates error", remoteResult.exception)
                    } else {
                        L.w(TAG, "refresh templates error, keep cache", remoteResult.exception)
                    }
                    updateTemplateCanLoadMore()
                }

                // No new list is emitted; whatever the cache step emitted stays.
                Result.Loading -> {
                    updateTemplateCanLoadMore()
                }
            }
        } finally {
            if (generation == templateGeneration) {
                _templateRemoteInFlight.value = false
            }
        }
    }

    /**
     * The cached page counts as page 1, so the next load-more requests page 2.
     */
    private fun applyTemplateFirstPage(rsp: SceneAppTemplateListRsp) {
        val first = rsp.list.orEmpty()
        templateItems.clear()
        templateItems.addAll(first)
        templateTotal = rsp.total
        templatePageNo = 2
        updateTemplateReachedEnd(first)
    }

    private fun resetTemplatePaging() {
        templateItems.clear()
        templatePageNo = 1
        templateTotal = 0
        templateReachedEnd = false
        updateTemplateCanLoadMore()
    }

    /** 按 templateId 去重追加；空 id 的项不参与去重，直接追加。 */
    private fun appendTemplates(newList: List<AppTemplateItem>) {
        newList.forEach { item ->
            val templateId = item.templateId.orEmpty()
            // A null id becomes "" and is always appended. For example, with existing ids a and b,
            // a new page of a, c and null adds c and the null-id item.
            if (templateId.isBlank() || templateItems.none { it.templateId == templateId }) {
                templateItems.add(item)
            }
        }
    }

    private fun updateTemplateReachedEnd(lastPage: List<AppTemplateItem>) {
        // A total of 0 means unknown, so only an empty page ends paging in that case.
        templateReachedEnd =
            lastPage.isEmpty() || (templateTotal > 0 && templateItems.size >= templateTotal)
    }

    private fun updateTemplateCanLoadMore() {
        // Example: 30 items, not at the end, and no load-more running gives true. Any of the three
        // failing gives false.
        _templateCanLoadMore.value =
            templateItems.isNotEmpty() && !templateReachedEnd && !templateLoadingMore
    }

    private fun buildTemplateRsp() =
        SceneAppTemplateListRsp(total = templateTotal, list = templateItems.toList())

    private fun markAppListRemoteSettled(generation: Int) {
        // A round that has been superseded leaves the flag for the newer round to clear.
        if (generation == appListLoadGeneration) {
            _appListRemoteInFlight.value = false
        }
    }

    /**
     * 下拉刷新：待 [_appListRemoteInFlight] 与 [_templateRemoteInFlight] 均为 false 后再结束动画。
     * 若超时仍未 settled，记录日志后强制收起，避免刷新图标永不停止。
     */
    fun onSwipeRefresh() {
        viewModelScope.launch {
            // Set before refresh, so loadMoreTemplates is blocked for the whole swipe. Because
            // refresh raises both flags synchronously, the first combined pair is (true, true)
            // rather than an old settled state.
            _swipeRefreshing.emit(true)
            refresh()
            try {
                withTimeout(SWIPE_REFRESH_TIMEOUT_MS) {
                    combine(
                        _appListRemoteInFlight,
                        _templateRemoteInFlight,
                    ) { appBusy, templateBusy -> appBusy to templateBusy }
                        .first { (appBusy, templateBusy) ->
                            !appBusy && !templateBusy
                        }
                }
            } catch (_: TimeoutCancellationException) {
                // The timeout only stops the animation; the loads keep running, and their flags
                // are unaffected.
                L.w(TAG, "onSwipeRefresh timeout after ${SWIPE_REFRESH_TIMEOUT_MS}ms")
            }
            _swipeRefreshing.emit(false)
        }
    }

    fun deleteApp(item: AppChatItem) {
        // Allows one delete at a time; a second call is dropped rather than queued.
        if (_deleteInFlight.value) {
            L.w(TAG, "delete app ignored, previous delete still in flight")
            return
        }
        // Null ids are sent as empty strings.
        val miniappId = item.miniappId.orEmpty()
        val appChatId = item.appChatId.orEmpty()
        viewModelScope.launch {
            _deleteInFlight.value = true
            try {
                L.i(TAG, "delete app, miniappId=$miniappId, appChatId=$appChatId")
                when (val result = deleteSceneAppUseCase(SceneAppDeleteReq(miniappId, appChatId))) {
                    is Result.Success -> {
                        L.i(
                            TAG,
                            "delete app success, miniappId=$miniappId, appChatId=$appChatId, " +
                                "result=${result.data}",
                        )
                        // On success, deleteInFlight stays true until the reloaded app list
                        // settles or the wait times out.
                        refresh()
                        awaitAppListRemoteSettled()
                    }

                    is Result.Error -> {
                        L.e(
                            TAG,
                            "delete app error, miniappId=$miniappId, appChatId=$appChatId",
                        )
                        // trySend on a conflated channel does not suspend; it replaces any error
                        // not yet collected.
                        _deleteResult.trySend(result)
                    }
                    Result.Loading -> Unit
                }
            } finally {
                _deleteInFlight.value = false
            }
        }
    }

    /**
     * 删除成功后等待应用列表 [appListResult] 的远端请求结束再结束 [deleteInFlight]，超时则记录日志后返回。
     */
    private suspend fun awaitAppListRemoteSettled() {
        try {
            withTimeout(SWIPE_REFRESH_TIMEOUT_MS) {
                // first returns at once if the flag is already false, such as when the round has
                // already settled.
                _appListRemoteInFlight.first { inFlight -> !inFlight }
            }
        } catch (_: TimeoutCancellationException) {
            L.w(TAG, "await app list settled timeout after ${SWIPE_REFRESH_TIMEOUT_MS}ms")
        }
    }
}
