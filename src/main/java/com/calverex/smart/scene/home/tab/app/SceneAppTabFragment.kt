/*
 * Shows the user's scene apps in a grid, then an empty-state card, a recommendation title and
 * template cards, all in one RecyclerView backed by a ConcatAdapter. The span lookup and the item
 * decoration both depend on the order of those sections. Collectors that run while the view is
 * STARTED feed renderAppListState and renderTemplateListState. Those store the latest lists and
 * funnel into reconcile, the single place that pushes data to all four adapters.
 * appListAwaitingResult holds back the empty card until the app list has settled empty. A floating
 * menu, offered only for failed apps, is dismissed whenever the app data changes or the content
 * moves under the refresh header.
 */
package com.calverex.smart.scene.home.tab.app

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.optimize.EmptyAdapter
import com.calverex.smart.scene.home.optimize.OnSceneAddClickListener
import com.calverex.smart.scene.home.optimize.SceneEmptyLayoutHelper
import com.calverex.smart.scene.home.tab.app.bean.AppChatItem
import com.calverex.smart.scene.home.tab.app.bean.AppTemplateItem
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp
import com.calverex.smart.scene.home.tab.app.bean.isCompleted
import com.calverex.smart.scene.home.tab.app.bean.isFailed
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SceneAppTabFragment : Hilt_SceneAppTabFragment() {

    private val viewModel: SceneAppViewModel by viewModels()

    private var rv: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var swipeContent: View? = null

    private var concatAdapter: ConcatAdapter? = null
    private var appAdapter: SceneAppAdapter? = null
    private var emptyAdapter: EmptyAdapter? = null
    private var titleAdapter: RecommendTitleAdapter? = null
    private var templateAdapter: SceneAppTemplateAdapter? = null

    private var floatMenu: SceneAppFloatMenu? = null

    /**
     * Fires while a pull-to-refresh drag shifts the content's top, so a menu anchored to a card
     * would no longer line up with it. The dismissal is posted so it runs after the current layout
     * pass rather than inside it.
     */
    private val swipeContentLayoutListener = View.OnLayoutChangeListener { view, _, top, _, _, _, oldTop, _, _ ->
        if (top != oldTop && floatMenu != null) {
            view.post { dismissFloatMenu() }
        }
    }

    /**
     * Any insert, remove, move or change in the app section can move or drop the card the menu is
     * anchored to, so every callback closes the menu.
     */
    private val appListChangeObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            dismissFloatMenu()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            dismissFloatMenu()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            dismissFloatMenu()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            dismissFloatMenu()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            dismissFloatMenu()
        }
    }

    /**
     * The last lists received from each flow are kept so that reconcile can rebuild every section
     * no matter which flow triggered it.
     */
    private var latestApps: List<AppChatItem> = emptyList()
    private var latestTemplates: List<AppTemplateItem> = emptyList()
    /**
     * Starts true so the empty card stays hidden before any result arrives. It is cleared on an
     * error, on a non-empty success, or once the remote load stops with the list still empty.
     */
    private var appListAwaitingResult: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.scene_app_tab_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The content is inflated with the container as parent so it gets the right layout params,
        // but it is attached by hand so it can also be set as the refresh target view.
        val container = view.findViewById<SwipeToLoadLayout>(
            com.calverex.smart.uispecs.R.id.swipe_layout_container,
        ).also {
            swipeLayout = it
        }
        val content =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.scene_app_tab_fragment_content, container, false)
        container.addView(content)
        container.setTargetView(content)
        swipeContent = content
        // Registered here and removed in onDestroyView, because the listener belongs to the
        // fragment, which outlives the view.
        content.addOnLayoutChangeListener(swipeContentLayoutListener)

        // Load-more starts off and is only switched on later by the templateCanLoadMore collector.
        container.setLoadMoreEnabled(false)
        container.setRefreshFinalDragOffset(SCENE_HOME_MAX_REFRESH_DRAG_OFFSET)
        container.setOnRefreshListener {
            viewModel.onSwipeRefresh()
        }
        container.setOnLoadMoreListener {
            viewModel.loadMoreTemplates()
        }

        val rv = content.findViewById<RecyclerView>(R.id.rv_app_tab).also {
            this.rv = it
        }

        val paddingPx = UIUtil.dp2px(requireContext(), PHONE_GRID_SPACING_DP)
        val paddingPxPad = UIUtil.dp2px(requireContext(), PAD_GRID_SPACING_DP)
        // The decoration gets lambdas rather than fixed counts so it reads the current section
        // sizes each time it lays out offsets.
        rv.addItemDecoration(
            AppGridItemDecoration(
                paddingPx,
                paddingPxPad,
                PAD_GRID_SPAN_COUNT,
                {
                    appAdapter?.itemCount ?: 0
                },
                {
                    emptyAdapter?.itemCount ?: 0
                },
                {
                    titleAdapter?.itemCount ?: 0
                },
            ),
        )

        // Runs on every layout of the list. updateGridSpanIfNeeded returns early when the span
        // count is unchanged, so most passes cost only a comparison.
        rv.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateGridSpanIfNeeded()
        }

        // The observer added here is removed in onDestroyView before the adapter reference is
        // dropped.
        appAdapter = SceneAppAdapter(
            onCardClick = ::onAppCardClick,
            onEditClick = ::onAppEditClick,
        ).also { it.registerAdapterDataObserver(appListChangeObserver) }
        titleAdapter = RecommendTitleAdapter()
        templateAdapter = SceneAppTemplateAdapter(
            onCardClick = ::onTemplateCardClick,
        )
        emptyAdapter = EmptyAdapter(
            3,
            object : OnSceneAddClickListener {
                override fun launchAddScene() {
                    VibeCodingRoute.launch(requireContext())
                }
            },
            object : View.OnAttachStateChangeListener {
                // Sizing waits until the empty card is attached, because resizePadding needs its
                // bound view holder inside the RecyclerView.
                override fun onViewAttachedToWindow(v: View) {
                    resizePadding()
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            },
        )
        // The order apps, empty, title, templates must match the position arithmetic in
        // createSpanSizeLookup. All four adapters were just assigned, so none is filtered out.
        concatAdapter = ConcatAdapter(
            *listOfNotNull(appAdapter, emptyAdapter, titleAdapter, templateAdapter).toTypedArray(),
        )

        rv.layoutManager = GridLayoutManager(requireContext(), resolveGridSpanCount()).apply {
            // spanCount here is the new layout manager's own count, captured by the lookup.
            spanSizeLookup = createSpanSizeLookup(spanCount)
        }
        rv.adapter = concatAdapter

        observeViewModel()
    }

    /**
     * The fragment outlives its view, so the adapter, the views and the menu are released here.
     * The observer is unregistered before appAdapter is nulled, otherwise it could no longer be
     * reached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissFloatMenu()
        rv?.adapter = null
        rv = null
        swipeContent?.removeOnLayoutChangeListener(swipeContentLayoutListener)
        swipeContent = null
        swipeLayout = null
        appAdapter?.unregisterAdapterDataObserver(appListChangeObserver)
        appAdapter = null
        titleAdapter = null
        templateAdapter = null
        emptyAdapter = null
        concatAdapter = null
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and launched again
            // when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.appListResult.collect(::renderAppListState)
                }
                launch {
                    viewModel.appListRemoteInFlight.collect(::onAppListRemoteInFlightChanged)
                }
                launch {
                    viewModel.templateListResult.collect(::renderTemplateListState)
                }
                launch {
                    viewModel.swipeRefreshing.collect { refreshing ->
                        swipeLayout?.isRefreshing = refreshing
                    }
                }
                launch {
                    viewModel.templateLoadMoreLoading.collect { loading ->
                        swipeLayout?.isLoadingMore = loading
                        // When loading ends, the current can-load-more flag is applied again,
                        // because the collector below skips changes while a load is running.
                        if (!loading) {
                            swipeLayout?.setLoadMoreEnabled(viewModel.templateCanLoadMore.value)
                        }
                    }
                }
                launch {
                    viewModel.templateCanLoadMore.collect { canLoadMore ->
                        val container = swipeLayout ?: return@collect
                        // This keeps load-more from being disabled in the middle of a load. For
                        // example, if canLoadMore turns false while loading is true, nothing
                        // changes here. The flag is then applied by the collector above once
                        // loading turns false.
                        if (canLoadMore || !container.isLoadingMore) {
                            container.setLoadMoreEnabled(canLoadMore)
                        }
                    }
                }
                launch {
                    viewModel.deleteResult.collect(::handleDeleteResult)
                }
            }
        }
    }

    /**
     * Only errors reach the user. A null or blank exception message falls back to the generic
     * retry string.
     */
    private fun handleDeleteResult(result: Result<Boolean>) {
        when (result) {
            is Result.Success -> Unit
            is Result.Error -> {
                val message =
                    result.exception.message?.takeIf { it.isNotBlank() }
                        ?: getString(
                            com.calverex.smart.scene.business.R.string.thing_loading_failed_please_try_again_later,
                        )
                UIUtil.showTintDialog(requireActivity(), message)
            }

            is Result.Loading -> Unit
        }
    }

    private fun onAppListRemoteInFlightChanged(loading: Boolean) {
        // This covers an empty success that arrived while the remote fetch was still running,
        // which left the flag set. When the fetch stops, the flag is cleared so reconcile can show
        // the empty card.
        if (!loading && latestApps.isEmpty() && appListAwaitingResult) {
            appListAwaitingResult = false
            reconcile()
        }
    }

    private fun renderAppListState(state: Result<SceneAppListRsp>) {
        when (state) {
            is Result.Loading -> {
                appListAwaitingResult = true
            }
            is Result.Success -> {
                // Captured before the list is replaced, so the list scrolls to the top only when
                // apps first appear after an empty state.
                val wasEmpty = latestApps.isEmpty()
                latestApps = state.data?.list ?: emptyList()
                // Example: an empty success while the remote fetch is in flight keeps the flag
                // set, so the empty card is not shown yet. Any non-empty list clears it at once.
                if (latestApps.isNotEmpty() || !viewModel.appListRemoteInFlight.value) {
                    appListAwaitingResult = false
                }
                L.i(TAG, "app list state: Success, size=${latestApps.size}")
                reconcile()
                if (wasEmpty && latestApps.isNotEmpty()) {
                    rv?.post { rv?.scrollToPosition(0) }
                }
            }

            is Result.Error -> {
                L.e(TAG, "app list state: Error", state.exception)
                // An error counts as settled, so the empty card shows instead of waiting for a
                // result that will not come.
                appListAwaitingResult = false
                latestApps = emptyList()
                reconcile()
            }
        }
    }

    private fun renderTemplateListState(state: Result<SceneAppTemplateListRsp>) {
        when (state) {
            is Result.Loading -> Unit
            is Result.Success -> {
                latestTemplates = state.data?.list ?: emptyList()
                L.i(TAG, "template state: Success, size=${latestTemplates.size}")
                reconcile()
            }

            is Result.Error -> {
                L.e(TAG, "template state: Error", state.exception)
                latestTemplates = emptyList()
                reconcile()
            }
        }
    }

    /**
     * Example: no apps and the flag cleared gives showEmpty true. The empty section then receives
     * one placeholder item, and the title gets the extra top gap (null removes the override). Span
     * sizes and decorations depend on the section counts, so any cached span indices are dropped
     * and the decorations are recomputed. Padding is resized after a post so it runs once the
     * placeholder can be bound.
     */
    private fun reconcile() {
        val recycler = rv ?: return
        val showEmpty = latestApps.isEmpty() && !appListAwaitingResult
        appAdapter?.submitList(latestApps)
        emptyAdapter?.submitList(if (showEmpty) listOf(0) else emptyList())
        titleAdapter?.setOverrideTopPadding(resolveRecommendTitleTopPadding(showEmpty))
        titleAdapter?.setVisible(latestTemplates.isNotEmpty())
        templateAdapter?.submitList(latestTemplates)
        (recycler.layoutManager as? GridLayoutManager)?.spanSizeLookup?.invalidateSpanIndexCache()
        recycler.invalidateItemDecorations()
        if (showEmpty) {
            recycler.post { resizePadding() }
        }
    }

    /**
     * Completed apps open their preview URL, and all others reopen their chat by appChatId. An
     * empty URL or id stops the call after logging.
     */
    private fun onAppCardClick(item: AppChatItem) {
        if (item.isCompleted()) {
            val url = item.previewUrl.orEmpty()
            L.i(TAG, "app card click: open mini app, previewUrl=$url")
            if (url.isEmpty()) return
            UrlRouter.execute(requireContext(), url)
        } else {
            val id = item.appChatId.orEmpty()
            L.i(
                TAG,
                "app card click: open chat history, appChatId=$id, appState=${item.appState}, chatStatus=${item.chatStatus}",
            )
            if (id.isEmpty()) return
            VibeCodingRoute.launchWithChatHistory(requireContext(), id)
        }
    }

    private fun onTemplateCardClick(item: AppTemplateItem) {
        val url = item.jumpUrl.orEmpty()
        L.i(TAG, "template card click: jumpUrl=$url, templateId=${item.templateId}")
        if (url.isEmpty()) return
        UrlRouter.execute(requireContext(), url)
    }

    private fun onAppEditClick(
        item: AppChatItem,
        anchorView: View,
    ) {
        // Edits are ignored during a refresh, while a delete is pending, or while the header still
        // displaces the content, because each of these would move or invalidate the anchored card.
        if (viewModel.swipeRefreshing.value) {
            L.i(TAG, "app edit click ignored: swipe refreshing")
            return
        }
        if (viewModel.deleteInFlight.value) {
            L.i(TAG, "app edit click ignored: delete in flight")
            return
        }
        if (!isSwipeContentAtRest()) {
            L.i(TAG, "app edit click ignored: refresh header not settled")
            return
        }
        // The menu id falls back from appChatId to miniappId. Only failed items get any action, so
        // every other item returns at the next check.
        val menuId = item.appChatId.orEmpty().ifEmpty { item.miniappId.orEmpty() }
        val actions = resolveAppMenuActions(item)
        L.i(
            TAG,
            "app edit click: menuId=$menuId, appState=${item.appState}, chatStatus=${item.chatStatus}, actions=$actions",
        )
        if (menuId.isEmpty() || actions.isEmpty()) return

        // Any open menu is closed first, so at most one menu is tracked at a time.
        dismissFloatMenu()
        val menu =
            SceneAppFloatMenu(
                activity = requireActivity(),
                appChatId = menuId,
                actions = actions,
                anchor = anchorView,
                onActionClick = { _, action ->
                    onAppMenuActionClick(item, action)
                },
            )
        menu.onDismissed = {
            if (floatMenu === menu) floatMenu = null
        }
        menu.show(Gravity.START)
        floatMenu = menu
    }

    private fun dismissFloatMenu() {
        val menu = floatMenu ?: return
        menu.dismissImmediately()
        floatMenu = null
    }

    // The content sits at its resting top only while the refresh header is fully collapsed.
    private fun isSwipeContentAtRest(): Boolean {
        // With no views, the content is treated as at rest. Example: with paddingTop 0 and
        // topMargin 0, the content must sit at top 0, and a drag that moves it to 120 fails the
        // check.
        val container = swipeLayout ?: return true
        val content = swipeContent ?: return true
        val contentTop =
            container.paddingTop + ((content.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        return content.top == contentTop
    }

    private fun resolveAppMenuActions(item: AppChatItem): List<SceneAppMenuAction> {
        return if (item.isFailed()) listOf(SceneAppMenuAction.DELETE) else emptyList()
    }

    private fun onAppMenuActionClick(
        item: AppChatItem,
        action: SceneAppMenuAction,
    ) {
        L.i(
            TAG,
            "app menu action click: appChatId=${item.appChatId}, miniappId=${item.miniappId}, action=$action",
        )
        when (action) {
            SceneAppMenuAction.DELETE -> viewModel.deleteApp(item)
        }
    }

    /**
     * Runs only when there are no apps and the empty section holds its item. With no apps, that
     * item is adapter position 0, and it must be bound as a LinearLayout. The isAdded check keeps
     * resources and context reachable for the helper.
     */
    private fun resizePadding() {
        if (latestApps.isNotEmpty()) return
        val adapter = emptyAdapter ?: return
        if (adapter.itemCount == 0) return
        val emptyView = rv?.findViewHolderForAdapterPosition(0)?.itemView as? LinearLayout ?: return
        if (!isAdded) return
        rv?.let {
            SceneEmptyLayoutHelper.apply(
                recyclerView = it,
                emptyView = emptyView,
                topReservedHeightPx = resolveRoomFilterEquivalentHeight(),
                recommendTitleGapPx = resolveRecommendTitleTopPadding(showEmpty = true) ?: 0,
            )
        }
    }

    private fun resolveRoomFilterEquivalentHeight(): Int {
        // The result is ic3 plus the difference p3 minus p2. If p2 is larger than p3, the negative
        // difference lowers the sum, and coerceAtLeast keeps the final height from going below
        // zero.
        val roomListTopPadding =
            resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.thing_theme_dimen_p3) -
                resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.thing_theme_dimen_p2)
        return (
            resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.thing_theme_dimen_ic3) +
                roomListTopPadding
        ).coerceAtLeast(0)
    }

    private fun resolveRecommendTitleTopPadding(showEmpty: Boolean): Int? {
        if (!showEmpty) return null
        return SceneEmptyLayoutHelper.appRecommendTitleGapPx(requireContext())
    }

    /**
     * Returns 4 columns on a normal pad and 2 otherwise.
     */
    private fun resolveGridSpanCount(): Int =
        if (PadWrapperUtil.showAsNormalPad()) PAD_GRID_SPAN_COUNT else PHONE_GRID_SPAN_COUNT

    private fun updateGridSpanIfNeeded() {
        val recycler = rv ?: return
        val layoutManager = recycler.layoutManager as? GridLayoutManager ?: return
        val targetSpanCount = resolveGridSpanCount()
        if (layoutManager.spanCount == targetSpanCount) return
        L.i(TAG, "app tab span changed from ${layoutManager.spanCount} to $targetSpanCount")
        // A new layout manager is built rather than only changing spanCount, because the span
        // lookup captures the count it was created with.
        recycler.layoutManager = GridLayoutManager(requireContext(), targetSpanCount).apply {
            spanSizeLookup = createSpanSizeLookup(targetSpanCount)
        }
        recycler.invalidateItemDecorations()
    }

    /**
     * Example: 3 apps, no empty item, a visible title, span 2. Positions 0 to 2 take 1 span each,
     * position 3 (the title) takes 2, and templates from position 4 take
     * resolveTemplateSpanSize(2) = 2. The empty and title sections always fill a whole row.
     */
    private fun createSpanSizeLookup(spanCount: Int): GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val appItemCount = appAdapter?.itemCount ?: 0
                if (position < appItemCount) return 1
                val emptyStart = appItemCount
                val emptyItemCount = emptyAdapter?.itemCount ?: 0
                if (position < emptyStart + emptyItemCount) return spanCount
                val titleStart = emptyStart + emptyItemCount
                val titleItemCount = titleAdapter?.itemCount ?: 0
                if (position < titleStart + titleItemCount) return spanCount
                return resolveTemplateSpanSize(spanCount)
            }
        }

    /**
     * With 4 or more columns, each template takes 2, so two fit per row. On the 2-column phone
     * grid, each template takes the full width.
     */
    private fun resolveTemplateSpanSize(spanCount: Int): Int =
        if (spanCount >= PAD_GRID_SPAN_COUNT) 2 else spanCount

    companion object {
        private const val TAG = "SceneAppTabFragment"
        private const val PHONE_GRID_SPAN_COUNT = 2
        private const val PAD_GRID_SPAN_COUNT = 4
        private const val PHONE_GRID_SPACING_DP = 12f
        private const val PAD_GRID_SPACING_DP = 20f
        private const val SCENE_HOME_MAX_REFRESH_DRAG_OFFSET = 300

        fun newInstance(): SceneAppTabFragment = SceneAppTabFragment()
    }
}
