/*
 * Hosts the message centre's pager of message tabs and its tab strip, fed by an activity-scoped
 * MessageContainerModel. The pager adapter comes from MessageCustomService when that service
 * supplies one, otherwise a ViewPagerAdapter. initBeans builds the tab list and picks the opening
 * tab, beans later only toggles red dots, and showAlarmRemindTip shows or hides a tip view.
 * Event-bus messages switch edit mode: MessageInEdit locks the pager and hides the tabs and the
 * settings icon, and MessageEditComplete restores them. The host calls onEnter and onLeave to jump
 * to a red-dotted tab and to end editing.
 */
package com.calverex.smart.message.base.activity.message

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simpleEventBusB
import com.calverex.smart.message.R
import com.calverex.smart.message.base.adapter.ViewPagerAdapter
import com.calverex.smart.message.base.event.MessageEditComplete
import com.calverex.smart.message.base.event.MessageInEdit
import com.calverex.smart.message.base.event.RefreshMsgTab
import com.calverex.smart.message.base.lifecycle.model.MessageContainerModel
import com.calverex.smart.message.custom.IMessageViewPagerAdapter
import com.calverex.smart.message.custom.MessageCustomService
import com.calverex.smart.message.databinding.FragmentMessageTabBinding
import com.calverex.smart.message.utils.StatUtils
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.tab.PagerTab
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.fragment.BaseFragment

class MessageTabFragment : BaseFragment() {

    /**
     * viewModel delegate
     */
    private val viewModel: MessageContainerModel by lazy {
        // The model is scoped to the hosting activity, so the same instance outlives this
        // fragment's view.
        ViewModelProvider(requireActivity()).get(MessageContainerModel::class.java)
    }

    /**
     * Armed by onEnter and cleared by onLeave. While set, the next beans update selects the first
     * red-dotted tab and then clears the flag. For example, dots [no, yes, yes] select index 1
     * only.
     */
    private var autoSelect = false

    /**
     * viewBinding
     */
    private lateinit var binding: FragmentMessageTabBinding

    private lateinit var pagerTab: PagerTab

    private lateinit var adapter: IMessageViewPagerAdapter
    private var shouldInitStatusBar = false
    override fun getPageName(): String {
        return "message_tab"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        simpleEventBusB(viewLifecycleOwner, this)
        binding = FragmentMessageTabBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        initView(view)
        // Up navigation is shown only when the "asTab" argument is false or missing.
        if (!isTab()){
            setDisplayHomeAsUpEnabled()
        }
        // The settings icon opens the push_setting route and records a stat event. Its content
        // description gives it an accessible label.
        setDisplayRightIconFirst(R.drawable.personal_message_setting) {
            UrlRouter.execute(UrlBuilder(context, "push_setting"))
            StatUtils.event("4cIwfe6deeVcNzNdqL1SV")
        }.also { it.contentDescription = getString(R.string.thing_message_push_title) }
        getToolBar().findViewById<ImageView>(com.calverex.smart.uispecs.R.id.iv_menu_first)
            .setColorFilter(
                ThingTheme.getColor(
                    requireContext(),
                    com.calverex.smart.theme.R.color.thing_theme_color_b2_n5
                )
            )
        // The adapter is used both as IMessageViewPagerAdapter and as PagerAdapter, so any custom
        // implementation has to be both.
        adapter = serviceOf(MessageCustomService::class)?.getCustomMessageViewPagerAdapter(
            childFragmentManager
        ) ?: ViewPagerAdapter(childFragmentManager)
        with(binding.vpMessage) {
            adapter = this@MessageTabFragment.adapter as PagerAdapter
        }
        pagerTab = setPagerTabShow(binding.vpMessage)
            .apply {
                setHasIndicator(false)
                setSelectTextColor(ContextCompat.getColor(requireContext(), R.color.primary_button_bg_color))
                setUnSelectTextColor(ContextCompat.getColor(requireContext(), R.color.person_msg_tab_layout_unselected_color))
                // The clicked index is looked up in adapter.data to get the stat event name.
                setOnItemTabClickListener {
                    viewModel.onTabClick(requireContext())
                    StatUtils.event(adapter.data[it].eventName)
                }
            }
        // initial tab list
        viewModel.initBeans.observe(viewLifecycleOwner) { list ->
            adapter.setData(list)
            (adapter as PagerAdapter).notifyDataSetChanged()
            // notifyDataSetChanged lets the pager pick up the new list before the tab strip
            // refreshes its tabs.
            pagerTab.updateIndicator()
            // with no tab or a single tab, the tab strip is hidden
            if (list.isNullOrEmpty() || list.size == 1) {
                pagerTab.visibility = View.GONE
                if (!isTab()){
                    setTitle(getString(com.calverex.smart.base.R.string.message_center))
                }
            } else {
                // firstOpen ends up as the first red-dotted tab, or 0 when none has a dot. For
                // example, dots [no, yes, yes] give 1.
                var firstOpen = -1
                list.forEachIndexed { i, bean ->
                    try {
                        // An exception for one tab is swallowed, so the remaining tabs still get
                        // their dot and description.
                        if (bean.isShowRedDot) {
                            if (firstOpen == -1) firstOpen = i
                            pagerTab.showTabDot(i)
                        } else pagerTab.hideTabDot(i)
                        pagerTab.getIndicatorView(i)?.contentDescription = bean.contentDesc
                    } catch (_: Exception) {}
                }
                if (firstOpen == -1) firstOpen = 0
                // tab requested through the activity's "category" extra takes precedence
                val index = if (arguments?.getString("category") == null) {
                    activity?.intent?.extras?.getString("category")?.let { key ->
                        val value = try {
                            if (TextUtils.isEmpty(key)) null else key.toInt()
                        } catch (e: Exception) {
                            null
                        }
                        if (value == null) -1 else if (value < 0) 0 else if (value >= list.size) list.size - 1 else value
                    } ?: -1
                } else {
                    -1
                }
                pagerTab.onPageSelected(if (index == -1) firstOpen else index)
            }
        }
        // red dot updates
        viewModel.beans.observe(viewLifecycleOwner) { list ->
            list.forEachIndexed { i, bean ->
                try {
                    // Unlike initBeans, this observer never changes the list or the content
                    // descriptions. It only moves dots and, while autoSelect is set, the
                    // selection.
                    if (bean.isShowRedDot) {
                        if (autoSelect) {
                            autoSelect = false
                            pagerTab.onPageSelected(i)
                        }
                        pagerTab.showTabDot(i)
                    } else pagerTab.hideTabDot(i)
                } catch (_: Exception) {}
            }
        }
        viewModel.showAlarmRemindTip.observe(viewLifecycleOwner) { show ->
            binding.tvAlarmTip.isVisible = show
        }
        // Called after every observer is registered.
        viewModel.initData(requireContext())
    }

    private fun initView(view: View) {
        val topView = view.findViewById<View>(com.calverex.smart.uispecs.R.id.toolbar_top_view)
        // Top system-bar inset pads the toolbar top view and bottom inset pads the root. Returning
        // CONSUMED stops these insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(topView) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            topView.updatePadding(top = inset.top)
            view.updatePadding(bottom = inset.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Does nothing if the strip already has the requested visibility. A request for VISIBLE with 1
     * or fewer pages yields GONE. It relies on the pager adapter set in onViewCreated.
     */
    private fun setTabLayoutVisibility(visibility: Int) {
        if (pagerTab.visibility != visibility) {
            val adapter = binding.vpMessage.adapter
            val count = adapter!!.count
            // the tab strip stays hidden for a single page
            if (visibility == View.VISIBLE && count <= 1) {
                pagerTab.visibility = View.GONE
            } else {
                pagerTab.visibility = visibility
            }
        }
    }

    /**
     * Configures the toolbar's text button as "Done", which posts MessageEditComplete. The
     * listener is reattached on every call.
     */
    private fun setMenuItemDoneVisible(visible: Boolean) {
        getToolBar().findViewById<TextView>(com.calverex.smart.uispecs.R.id.tv_right_color)
            .apply {
                text = getString(com.calverex.smart.base.R.string.done)
                setTextColor(ThingTheme.getColor(requireContext(), com.calverex.smart.theme.R.color.thing_theme_color_m1))
                setOnClickListener {
                    ThingSdk.getEventBus().post(MessageEditComplete())
                }
                isVisible = visible
            }
    }

    /**
     * Undoes what onEvent(MessageInEdit) changed. The tabs return subject to the page count. A
     * non-tab host gets the message-centre title only when there is at most one page, and its up
     * navigation back, because edit mode cleared the navigation icon.
     */
    fun onEventMainThread(complete: MessageEditComplete) {
        binding.vpMessage.setLocked(false)
        getToolBar().findViewById<ImageView>(com.calverex.smart.uispecs.R.id.iv_menu_first)
            .visibility = View.VISIBLE
        setTabLayoutVisibility(View.VISIBLE)
        setMenuItemDoneVisible(false)
        if (isTab()){
            setTitle("")
        } else {
            if (binding.vpMessage.adapter!!.count <= 1){
                setTitle(getString(com.calverex.smart.base.R.string.message_center))
            } else {
                setTitle("")
            }
            setDisplayHomeAsUpEnabled()
        }
    }

    fun onEventMainThread(refreshMsgTab: RefreshMsgTab) {
        // Only the first tab whose fragmentTag matches the event type and shows a red dot triggers
        // onTabClick. The return exits the whole handler. Nothing happens while initBeans has no
        // value.
        viewModel.initBeans.value?.forEachIndexed { _, msgTabBean ->
            if (msgTabBean.fragmentTag == refreshMsgTab.type &&
                msgTabBean.isShowRedDot
            ) {
                viewModel.onTabClick(requireContext())
                return
            }
        }
    }

    fun onEvent(msg: MessageInEdit) {
        // A positive count is formatted into the "selected" string, for example 3 selected items.
        // A count of 0 or less shows the edit title.
        setTitle(
            if (msg.selectedNum > 0) {
                String.format(
                    resources
                        .getString(R.string.thing_message_item_selected),
                    msg.selectedNum
                )
            } else {
                getString(com.calverex.smart.base.R.string.edit)
            }
        )
        // Locking the pager, hiding the settings icon and the tabs, and removing the navigation
        // icon keep the user on the current page while editing.
        binding.vpMessage.setLocked(true)
        getToolBar().findViewById<ImageView>(com.calverex.smart.uispecs.R.id.iv_menu_first)
            .visibility = View.GONE
        setTabLayoutVisibility(View.GONE)
        setMenuItemDoneVisible(true)
        getToolBar().navigationIcon = null
    }

    fun onEnter() {
        // autoSelect is armed before onTabClick so the resulting beans update can select a
        // red-dotted tab.
        autoSelect = true
        viewModel.onTabClick(requireContext())
        L.i("MessageTab", "onEnter, initStatusBar")
        initStatusBar()
    }

    fun onLeave() {
        autoSelect = false
        // Posting MessageEditComplete runs the same restore path as tapping Done.
        ThingSdk.getEventBus().post(MessageEditComplete())
    }

    private fun isTab() = arguments?.getBoolean("asTab") ?: false

    /**
     * The status bar takes the toolbar background colour. The last argument is true only when that
     * colour is not dark.
     */
    private fun initStatusBar() {
        activity?.also { activity ->
            val color = ContextCompat.getColor(activity, com.calverex.smart.uispecs.R.color.themed_toolbar_bg_color)
            val isDarkColor = ThingTheme.isDarkColor(color)
            CommonUtil.initSystemBarColor(activity, color, true, !isDarkColor)
        }
    }

    override fun onResume() {
        super.onResume()
        // Notification listener state is rechecked on every resume, and the status bar colour is
        // applied again.
        viewModel.getNotificationListenerEnabled(context)
        L.i("MessageTab", "onResume, initStatusBar")
        initStatusBar()
    }
}
