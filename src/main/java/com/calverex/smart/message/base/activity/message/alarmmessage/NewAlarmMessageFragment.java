/*
 * Shows one list of alarm or notification messages with pull-to-refresh, paging, an edit mode for
 * batch delete and mark-read, and a filter bar by date, event type and device. Arguments read in
 * onAttach choose the message type and source id. The first time the page is both created and
 * visible, initData asks the MessageModel to refresh, and LiveData observers registered in
 * initModel push results into NewAlarmMessageListAdapter and switch the empty view, spinners and
 * edit bar. Filter choices go to the SecurityMessageModel, which is the same object as mModel
 * unless createModel is overridden. An event bus, registered in onAttach and unregistered in
 * onDetach, links this page with sibling pages through the onEvent handlers and the events posted
 * from onDestroyView.
 */
package com.calverex.smart.message.base.activity.message.alarmmessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.AITagBean;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.bean.result.NetworkState;
import com.calverex.smart.message.base.event.DeleteEndModel;
import com.calverex.smart.message.base.event.MessageEditComplete;
import com.calverex.smart.message.base.event.MessageInEdit;
import com.calverex.smart.message.base.event.RefreshEndModel;
import com.calverex.smart.message.base.event.RefreshMsgTab;
import com.calverex.smart.message.base.lifecycle.model.MessageModel;
import com.calverex.smart.message.base.model.SecurityMessageModel;
import com.calverex.smart.message.weiget.drawable.ShadowDrawable;
import com.calverex.smart.message.weiget.recycler.BottomItemDecoration;
import com.calverex.smart.message.weiget.recycler.LoadMoreListener;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.smart.video.bean.MediaType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAlarmMessageFragment extends Fragment {

    private static final String AI_MSG_TAG = "ipc_ai";

    /**
     * Values stored under TYPE_MSG. mType is compared with TYPE_FAMILY and TYPE_NOTIFY to hide the
     * red dot after a load, and with TYPE_ALARM to decide whether onDestroyView posts a result
     * event; the onEvent handlers compare it with the literal 1, the value of TYPE_ALARM_GROUP.
     */
    public static final int TYPE_ALARM_GROUP = 1;
    public static final int TYPE_FAMILY = 2;
    public static final int TYPE_NOTIFY = 3;
    public static final int TYPE_ALARM = 4;

    /**
     * Bundle keys written by newInstance and read back in onAttach.
     */
    public static final String TYPE_MSG = "type_msg";
    public static final String TYPE_MSG_TITLE = "type_msg_title";
    public static final String TYPE_MSG_SRC_ID = "type_msg_src_id";


    protected NewAlarmMessageListAdapter mAdapter;

    protected MessageModel mModel;

    protected RecyclerView mRvMessage;

    protected SwipeToLoadLayout mSwipeRefreshLayout;
    private TextView mTvHasRead, mTvMessageNone, mDeleteView;
    private View mMessageSelect, mViewEdit;
    private CheckBoxWithAnim mSelectCheckBox;

    /**
     * Last selection count reported by the adapter. enableMessageEdit compares it with the new
     * count so that the delete button and read label change only when the count crosses zero, and
     * the read button uses it to choose between readAll and readChecked.
     */
    private int mMsgItemCountSelected;
    public int mType = 0;
    /**
     * Set once a full list has been delivered; onDestroyView posts RefreshEndModel only when this
     * is true.
     */
    public boolean isRefresh = false;

    /**
     * Set after a delete succeeds and carried in RefreshEndModel, so that the receiving page
     * reloads instead of only marking the item read.
     */
    public boolean hasDeleted = false;

    /**
     * When true, onDestroyView posts DeleteEndModel and skips RefreshEndModel.
     */
    public boolean isNoData = false;
    protected ConstraintLayout messsageContainer;
    /**
     * Runs the 350 ms delayed steps after delete and mark-read; onDetach clears its queue and
     * nulls it so that those steps cannot touch the adapter afterwards.
     */
    public Handler mHandler = new Handler();

    private  LoadMoreListener mLoadMoreListener;
    public String mMsgSrcId;
    public CharSequence mTitle;
    private NewMessageStickyHeadView mNewHeaderView;

    /**
     * mHaveLoadData makes the first load happen once, whether setUserVisibleHint or onStart
     * triggers it; isInit, set at the end of onCreateView, stops a visibility hint from loading
     * before the views and model exist.
     */
    public boolean mHaveLoadData = false;

    public boolean isInit = false;
    private NewSecurityMessageFilterHeadLayout mSecurityMessageFilterHeadLayout;
    private NewSecurityMessageFilterContentLayout mSecurityMessageFilterContentLayout;
    private View mOverlayMask;
    private SecurityMessageModel mSecurityMessageModel;

    /**
     * Starts empty and is handed to the adapter together with the tag map in updateAdapterAiTags.
     */
    private List<AITagBean> mSelectedAiTags = new ArrayList<>();

    /**
     * Without a source id, mMsgSrcId stays null, and refresh and loadMore receive null.
     */
    public static NewAlarmMessageFragment newInstance(int msgType, CharSequence title) {
        Bundle bundle = new Bundle();
        bundle.putInt(NewAlarmMessageFragment.TYPE_MSG, msgType);
        bundle.putCharSequence(NewAlarmMessageFragment.TYPE_MSG_TITLE, title);
        NewAlarmMessageFragment fragment = new NewAlarmMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewAlarmMessageFragment newInstance(int msgType, CharSequence title,String srcId) {
        Bundle bundle = new Bundle();
        bundle.putInt(NewAlarmMessageFragment.TYPE_MSG, msgType);
        bundle.putCharSequence(NewAlarmMessageFragment.TYPE_MSG_TITLE, title);
        bundle.putString(NewAlarmMessageFragment.TYPE_MSG_SRC_ID,srcId);
        NewAlarmMessageFragment fragment = new NewAlarmMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle tmpBundle = this.getArguments();
        if (null != tmpBundle) {
            mType = tmpBundle.getInt(NewAlarmMessageFragment.TYPE_MSG, 0);
            mTitle = tmpBundle.getCharSequence(NewAlarmMessageFragment.TYPE_MSG_TITLE, null);
            mMsgSrcId = tmpBundle.getString(NewAlarmMessageFragment.TYPE_MSG_SRC_ID, null);
        }
        ThingSdk.getEventBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initModel runs before initView and initAdapter even though its observers use the views,
        // the adapter and mLoadMoreListener; this works because LiveData delivers to a
        // view-lifecycle observer only once that lifecycle is started, after onCreateView has
        // returned.
        View root = inflater.inflate(R.layout.personal_fragment_message, container, false);
        initModel();
        initView(root);
        initSwipeRefreshLayout();
        initAdapter();
        isInit = true;
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mHaveLoadData && isInit) {
            if (isVisibleToUser) {
                showLoading();
                initData();
                mHaveLoadData = true;
            }
        }
        
        // When fragment becomes invisible, dismiss filter and snapshot
        if (!isVisibleToUser) {
            dismissFilterAndSnapshot();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mHaveLoadData && getUserVisibleHint()) {
            showLoading();
            initData();
            mHaveLoadData = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When fragment pauses, dismiss filter and snapshot
        dismissFilterAndSnapshot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragment becomes hidden, dismiss filter and snapshot
        if (hidden) {
            dismissFilterAndSnapshot();
        }
    }
    
    /**
     * Dismiss the filter content layout and remove snapshot from head layout
     * This is called when the fragment becomes invisible
     */
    public void dismissFilterAndSnapshot() {
        // Each view is null-checked because setUserVisibleHint, onPause and onHiddenChanged can
        // call this before onCreateView has bound the views.
        if (mSecurityMessageFilterContentLayout != null) {
            // Dismiss the filter panel
            mSecurityMessageFilterContentLayout.dismissFilter();
        }
        
        if (mSecurityMessageFilterHeadLayout != null) {
            // Remove the snapshot background and reset text to default
            mSecurityMessageFilterHeadLayout.removeSnapshotAndResetState();
        }
        
        // Hide the overlay mask
        if (mOverlayMask != null) {
            mOverlayMask.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        Context context = getContext();
        if (null != context) {
            ProgressUtils.showLoadViewInPage(context);
        }
    }

    private void hideLoading() {
        ProgressUtils.hideLoadingViewInPage();
    }

    /**
     * Always reloads from the first page; the result reaches the mBeanResult observers in
     * initModel, and pull-to-refresh and RefreshEndModel reuse this path.
     */
    protected void initData() {
        mModel.refresh(mType,mMsgSrcId);
    }

    /**
     * Hook for subclasses to supply an adapter built on the same handler.
     */
    protected NewAlarmMessageListAdapter createAdapter(Handler handler) {
        return new NewAlarmMessageListAdapter(handler);
    }

    private void initAdapter() {
        mAdapter = createAdapter(mHandler);
        // Opening a message needs the device name. A device already known to ThingOSDevice is used
        // at once; otherwise the device is queried through the device plugin using the message's
        // home id. Rows without data or a source id, and a missing plugin, end the click without
        // feedback.
        mAdapter.setOnClickListener(new NewAlarmMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MessageStatusBean statusBean) {
                if (statusBean == null || statusBean.getData() == null) {
                    return;
                }
                String devId = statusBean.getData().getMsgSrcId();
                if(TextUtils.isEmpty(devId)) return;

                DeviceBean deviceBean = ThingOSDevice.getDeviceBean(devId);
                if (null != deviceBean) {
                    mModel.goToNewMessageCenter(getActivity(), statusBean, deviceBean.getName());
                    return;
                } else {
                    IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
                    IThingDeviceListManager thingSmartDevice = null == devicePlugin ? null : devicePlugin.getThingSmartDeviceInstance();
                    if (thingSmartDevice == null) return;
                    // The home id arrives as a string, so "123" becomes 123; a null or non-numeric
                    // value throws, and the click is dropped.
                    long mHomeId = 0;
                    try {
                        String homeId = statusBean.getData().getHomeId();
                        mHomeId = Long.parseLong(homeId);
                    } catch (Exception e) {
                        return;
                    }
                    thingSmartDevice.queryDev(mHomeId, devId, new IThingDataCallback<DeviceBean>() {
                        @Override
                        public void onSuccess(DeviceBean result) {
                            if (result == null) return;

                            // The query answers asynchronously, so the fragment may have been
                            // detached by then; navigation happens only while it is still added.
                            FragmentActivity activity = getActivity();
                            if (activity == null || !isAdded()) return;


                            mModel.goToNewMessageCenter(activity, statusBean, result.getName());
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.e("NewAlarmMessageFragment", "updateSdkDevice error=" + errorCode + ",errorMessage=" + errorMessage);
                            Context context = getContext();
                            // Failures are always logged, but a tip is shown only when there is a
                            // context and a non-empty message.
                            if (context != null && !TextUtils.isEmpty(errorMessage)) {
                                NetworkErrorHandler.showErrorTip(context, errorCode, errorMessage);
                            }
                        }
                    });
                }
            }

            @Override
            public void onGoNextClick(View view, int position, MessageStatusBean statusBean) {
                mModel.router(getActivity(), statusBean);
            }

            @Override
            public void onMediaClick(View view, MediaType mediaType, int position, String deviceId, MessageStatusBean statusBean) {
                mModel.media(getActivity(), deviceId, mediaType, statusBean);
            }
        });
        mAdapter.setOnItemSelectedListener(new NewAlarmMessageListAdapter.onItemSelectedListener() {
            @Override
            public void onSelected(int count) {
                enableMessageEdit(count);
                // 更新CheckBox状态
                boolean allSelected = mAdapter.getItemCount() > 0 && count == mAdapter.getOriginalList().size();
                if (mSelectCheckBox != null) {
                    mSelectCheckBox.setChecked(allSelected, false);
                }
                if (mNewHeaderView != null) {
                    MessageStatusBean headBean = mNewHeaderView.getMessageStatusBean();
                    if (headBean != null && headBean.isEdit()) {
                        headBean.setChecked(allSelected);
                        mNewHeaderView.setHeadMessage(headBean, false);
                    }
                }
            }
        });
        mRvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMessage.addItemDecoration(new BottomItemDecoration(getContext()));
        mRvMessage.setAdapter(mAdapter);
        mRvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Row animations are switched off as soon as scrolling starts.
                mAdapter.isAnim = false;
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 更新下拉刷新的启用状态
                updateRefreshEnabled();
            }
        });
        // Paging uses the number of rows already loaded as the offset: with 20 rows loaded, the
        // next page starts at 20. The activity is held weakly.
        mLoadMoreListener =new LoadMoreListener(new WeakReference<>(getActivity())) {
            @Override
            public void loadMore() {
                ProgressUtils.hideLoadingViewInPage();
                mAdapter.showLoadingMore();
                mModel.loadMore(mType,mMsgSrcId,mAdapter.getOriginalList().size());
            }
        };
        mRvMessage.addOnScrollListener(mLoadMoreListener);
        
        if (mNewHeaderView != null) {
            mNewHeaderView.setHeadTitle(mTitle);
            mNewHeaderView.setOnEditClickListener(new NewMessageStickyHeadView.onEditClickListener() {
                @Override
                public void onClick(MessageStatusBean msg) {
                    // The header may not yet hold a bean, so the first row of type 4 in the
                    // adapter is used instead; edit mode is entered only if that row is not
                    // already in it.
                    mNewHeaderView.hideEditMenuIcon();
                    if (msg == null && mAdapter != null && mAdapter.getData() != null) {
                        // 从列表中找到实际的头部消息
                        for (MessageStatusBean item : mAdapter.getData()) {
                            if (item != null && item.getType() == 4) {
                                msg = item;
                                break;
                            }
                        }
                    }
                    if (msg == null) return;
                    if (!msg.isEdit()) {
                        mModel.changeEdit(true, mAdapter.getData());
                    }
                }
            });
        }

        mAdapter.setOnBindViewListener(new NewAlarmMessageListAdapter.OnBindViewListener() {
            @Override
            public void onBindViewHolder(MessageStatusBean msg, boolean isChecked) {
                // The header always shows the first row of type 4. Scanning the earlier rows stops
                // a later type-4 row, bound while scrolling, from replacing it: with type-4 rows
                // at positions 0 and 3, binding row 3 finds row 0 and leaves the header alone.
                if (mNewHeaderView != null && msg != null && msg.getType() == 4) {
                    int position = mAdapter.getData().indexOf(msg);
                    if (position >= 0) {
                        boolean shouldSetHeader = true;
                        for (int i = 0; i < position; i++) {
                            MessageStatusBean prevItem = mAdapter.getData().get(i);
                            if (prevItem != null && prevItem.getType() == 4) {
                                shouldSetHeader = false;
                                break;
                            }
                        }
                        if (shouldSetHeader) {
                            Log.d("NewAlarmMessageFragment", "onBindViewHolder - updating header with first message: " + msg.getTitle());
                            mNewHeaderView.setHeadMessage(msg, isChecked);
                        }
                    }
                }
            }
        });

    }

    private void tryHideRedDot() {
        // The tab listening for RefreshMsgTab uses mType to know which unread badge to refresh.
        ThingSdk.getEventBus().post(new RefreshMsgTab(mType));
    }
    public void showNoDataView(){
        mTvMessageNone.setVisibility(View.VISIBLE);
        mRvMessage.setVisibility(View.GONE);
    }

    /**
     * 创建Model，子类可覆写此方法提供自定义Model
     * @return MessageModel实例
     */
    protected MessageModel createModel() {
        // The model is scoped to this fragment, and its filters start cleared. Filter lists whose
        // first item has type 2 are device items and go to addFilterDeviceItemData; any other
        // list, including an empty one, replaces the items through setFilterItemData. The same
        // instance is returned and stored as mModel.
        mSecurityMessageModel = ViewModelProviders.of(this).get(SecurityMessageModel.class);
        mSecurityMessageModel.setFilterParams(null, 0, 0, null);
        mSecurityMessageModel.filterData.observe(getViewLifecycleOwner(), new Observer<List<SecurityFilterItemBean>>() {
            @Override
            public void onChanged(List<SecurityFilterItemBean> securityFilterItemBeans) {
                boolean isVideoNum = false;
                if (securityFilterItemBeans != null && securityFilterItemBeans.size() > 0) {
                    if (securityFilterItemBeans.get(0).getType() == 2)
                        isVideoNum = true;
                }
                if (isVideoNum) {
                    mSecurityMessageFilterContentLayout.addFilterDeviceItemData(securityFilterItemBeans);
                } else {
                    mSecurityMessageFilterContentLayout.setFilterItemData(securityFilterItemBeans);
                }
            }
        });
        return mSecurityMessageModel;
    }

    private void initModel() {
        mModel = createModel();
        // A full reload replaces every row and re-enables paging, which an earlier empty page may
        // have switched off; family and notify pages also clear their badge here.
        mModel.mBeanResult.t.observe(getViewLifecycleOwner(), msgBeans -> {
            if (null != msgBeans && msgBeans.size() > 0) {
                mTvMessageNone.setVisibility(View.GONE);
                mRvMessage.setVisibility(View.VISIBLE);
            } else {
                showNoDataView();
            }
            mAdapter.setData(msgBeans, mTitle);
            mAdapter.notifyDataSetChanged();
            isRefresh = true;
            mLoadMoreListener.setEnable(true);
            
            if (mType == TYPE_FAMILY || mType == TYPE_NOTIFY) {
                tryHideRedDot();
            }
        });

        // Status of the full reload. FAILED also shows the empty view, hiding any rows already
        // loaded; both outcomes stop the swipe spinner.
        mModel.mBeanResult.networkState.observe(getViewLifecycleOwner(), networkState -> {
            if (null != networkState) {
                switch (networkState.status) {
                    case FAILED:
                        hideLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (getContext() != null) {
                            NetworkErrorHandler.showErrorTip(getContext(), networkState.code, networkState.msg);
                        }
                        showNoDataView();
                        break;
                    case SUCCESS:
                        hideLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                }
            }
        });

        mModel.mLoadMoreResult.t.observe(getViewLifecycleOwner(), msgBeans -> {
            // old is true when the edit bar is visible. New rows are then marked editable so they
            // show checkboxes, and select-all is cleared when the list grew: with 10 of 10
            // selected and 10 more loaded, only 10 of 20 are selected, so every selection is
            // dropped and the box unticked.
            final boolean old = null != mViewEdit && mViewEdit.getVisibility() == View.VISIBLE;
            if (null != msgBeans && msgBeans.size() > 0) {
                int beforeSize = mAdapter.getOriginalList().size();
                if (old) {
                    // 列表处于编辑状态，设置新数据状态为编辑状态
                    for (MessageStatusBean messageBean : msgBeans) {
                        messageBean.setEdit(true);
                    }
                }
                mAdapter.addDataAfterLoading(msgBeans, old);
                mAdapter.hideLoadingMore();
                int afterSize = mAdapter.getOriginalList().size();
                // 判断列表是否增加
                if (afterSize > beforeSize) {
                    if (old && (mSelectCheckBox != null && mSelectCheckBox.isChecked())) {
                        if (mSelectCheckBox != null) {
                            mSelectCheckBox.setChecked(false, false);
                        }
                        mAdapter.selectAll(false);
                        if (mNewHeaderView != null) {
                            mNewHeaderView.setEditMenuIcon(R.drawable.nmc_select);
                        }
                        if (mNewHeaderView != null) {
                            MessageStatusBean headBean = mNewHeaderView.getMessageStatusBean();
                            if (headBean != null && headBean.isEdit()) {
                                headBean.setChecked(false);
                                mNewHeaderView.setHeadMessage(headBean, false);
                            }
                        }
                    }
                }
            } else {
                // An empty page means the end is reached: a toast says so, and paging stays off
                // until the next full reload.
                mAdapter.hideLoadingMore();
                if (null != getActivity()) {
                    ToastUtil.shortToast(getActivity(), getString(com.calverex.smart.base.R.string.thing_home_tip_refresh_over));
                }
                mLoadMoreListener.setEnable(false);
            }
        });
        mModel.mLoadMoreResult.networkState.observe(getViewLifecycleOwner(), networkState -> {
            if (null != networkState) {
                switch (networkState.status) {
                    case FAILED:
                        mAdapter.hideLoadingMore();
                        if (null != getContext()) {
                            ToastUtil.shortToast(getContext(), networkState.msg);
                        }
                        // setLoading(false) lets the scroll listener request another page,
                        // whichever way this one ended.
                        mLoadMoreListener.setLoading(false);
                        break;
                    case SUCCESS:
                        mLoadMoreListener.setLoading(false);
                        break;
                }
            }
        });
        mModel.mIsEdit.observe(getViewLifecycleOwner(), aBoolean -> {
            // Entering edit mode clears any previous selection, shows the action bar and locks
            // pull-to-refresh. Leaving it re-derives refresh from the scroll position, and the
            // header is redrawn from the first type-4 row so its checkbox state is correct.
            if (aBoolean) {
                mAdapter.clearItemCountSelected();
                mViewEdit.setVisibility(View.VISIBLE);
                if (mNewHeaderView != null) {
                    mNewHeaderView.setEditMenuIcon(R.drawable.nmc_select);
                }
            } else {
                mViewEdit.setVisibility(View.GONE);
            }
            // When entering edit mode, disable pull refresh; when exiting, check if RecyclerView is at top
            if (aBoolean) {
                mSwipeRefreshLayout.setRefreshEnabled(false);
            } else {
                // When exiting edit mode, update refresh state based on RecyclerView scroll position
                updateRefreshEnabled();
            }
            mAdapter.notifyByAnim();
            // 更新头部元素状态，确保退出编辑状态时头部正确显示
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                MessageStatusBean headBean = null;
                for (MessageStatusBean item : mAdapter.getData()) {
                    if (item != null && item.getType() == 4) {
                        headBean = item;
                        break;
                    }
                }
                if (mNewHeaderView != null && headBean != null) {
                    mNewHeaderView.setHeadMessage(headBean, false);
                }
            }
        });

        mModel.mIsDeleteMutableResult.t.observe(getViewLifecycleOwner(), aBoolean -> {
            // After a successful delete, disableEdit posts MessageEditComplete, which
            // onEvent(MessageEditComplete) handles to leave edit mode. 350 ms later the checked
            // rows are removed with animation, and if none remain a reload follows after a further
            // 350 ms.
            if (aBoolean != null && aBoolean) {
                disableEdit();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.deleteCheckedAndAnim(mType);
                        if(mAdapter.getOriginalList().size() == 0){ // 如果数据为空，刷新一次消息列表
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mModel.refresh(mType,mMsgSrcId);
                                }
                            },350);
                        }
                    }
                }, 350);
                hasDeleted = true;
            }
        });

        // One observer is shared by delete, read-checked and read-all: LOADING shows the full-page
        // spinner, and either outcome hides it, with a toast on failure.
        Observer<NetworkState> networkStateObserver = new Observer<NetworkState>() {
            @Override
            public void onChanged(NetworkState networkState) {
                if (null != networkState) {
                    switch (networkState.status) {
                        case FAILED:
                            if (null != getContext()) {
                                ToastUtil.shortToast(getContext(), networkState.msg);
                            }
                            ProgressUtils.hideLoadingViewFullPage();
                            break;
                        case SUCCESS:
                            ProgressUtils.hideLoadingViewFullPage();
                            break;
                        case LOADING:
                            Context context = getContext();
                            if (null != context) {
                                ProgressUtils.showLoadingViewFullPage(context);
                            }
                            break;
                    }
                }
            }
        };

        mModel.mIsDeleteMutableResult.networkState.observe(getViewLifecycleOwner(), networkStateObserver);
        // A direct spinner switch driven by the model.
        mModel.mIsShowProgress.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                ProgressUtils.showLoadingViewFullPage(getContext());
            } else {
                ProgressUtils.hideLoadingViewFullPage();
            }
        });
        mModel.mHasReadCheckedResult.networkState.observe(getViewLifecycleOwner(), networkStateObserver);
        mModel.mHasReadAllResult.networkState.observe(getViewLifecycleOwner(), networkStateObserver);

        // Marking selected rows read follows the delete pattern: edit mode is closed first and the
        // adapter updates after 350 ms.
        mModel.mHasReadCheckedResult.t.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null && aBoolean) {
                disableEdit();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.hasReadChecked();
                    }
                }, 350);
            }
        });
        mModel.mHasReadAllResult.t.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null && aBoolean) {
                disableEdit();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.hasReadAll();
                    }
                }, 350);
            }
        });
    }

    protected int contentLayoutResId() {
        return R.layout.new_alarm_message_frame;
    }

    protected void initView(View rootView) {
        // The list content is inflated separately and becomes the swipe layout's child and target
        // view; screen readers read the list after the sticky header.
        messsageContainer = (ConstraintLayout) View.inflate(getContext(), contentLayoutResId(), null);
        mNewHeaderView = messsageContainer.findViewById(R.id.fl_sticky_head);
        mRvMessage = messsageContainer.findViewById(R.id.rv_message);
        mTvMessageNone = messsageContainer.findViewById(R.id.iv_message_none);
        mRvMessage.setAccessibilityTraversalAfter(R.id.fl_sticky_head);
        mSwipeRefreshLayout = rootView.findViewById(com.calverex.smart.uispecs.R.id.swipe_layout_container);
        mSwipeRefreshLayout.addView(messsageContainer);
        mSwipeRefreshLayout.setTargetView(messsageContainer);
        mSwipeRefreshLayout.getChildAt(0).setBackgroundColor(getResources().getColor(com.calverex.smart.base.R.color.transparent));
        // The footer of the swipe layout is hidden because paging is handled by mLoadMoreListener.
        if(rootView.findViewById(R.id.swipe_load_more_footer)!=null){
            rootView.findViewById(R.id.swipe_load_more_footer).setVisibility(View.GONE);
        }
        mDeleteView = rootView.findViewById(R.id.delete);
        mTvHasRead = rootView.findViewById(R.id.read);
        mViewEdit = rootView.findViewById(R.id.view_edit);
        mTvHasRead.setVisibility(View.VISIBLE);
        // The whole original list is passed to delete, together with the type and source id.
        mDeleteView.setOnClickListener(v -> mModel.delete(getActivity(), mAdapter.getOriginalList(), mType,mMsgSrcId));
        mTvHasRead.setOnClickListener(v -> {
            // With nothing selected the button marks every message of this type read; otherwise
            // only the checked rows.
            mNewHeaderView.showEditMenuIcon();
            if (mMsgItemCountSelected <= 0) {
                mModel.readAll(mType);
            } else {
                mModel.readChecked(getActivity(), mAdapter.getCheckedData(), mType);
            }
        });

        if (getContext() != null) {
            // The edit bar gets a themed shadow background, drawn on a software layer.
            final ShadowDrawable backgroundDrawable = new ShadowDrawable.Builder()
                    .setBgColor(ThingTheme.INSTANCE.getColor(getContext(), com.calverex.smart.theme.R.color.thing_theme_color_b6))
                    .setShapeRadius(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.thing_dp_0))
                    .setShadowColor(ContextCompat.getColor(getContext(), R.color.personal_card_shadows))
                    .setShadowRadius(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.thing_dp_4))
                    .setMarginLeft(0)
                    .setMarginRight(0)
                    .setMarginBottom(0)
                    .setOffsetX(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.thing_dp_0))
                    .setOffsetY(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.thing_dp_2_minus))
                    .builder();

            mViewEdit.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            ViewCompat.setBackground(mViewEdit, backgroundDrawable);
        }

         mSecurityMessageFilterHeadLayout = rootView.findViewById(R.id.fl_filter_head);
        mSecurityMessageFilterContentLayout = rootView.findViewById(R.id.fl_filter_content);
        mOverlayMask = messsageContainer.findViewById(R.id.v_overlay_mask);
        if (mOverlayMask != null) {
            // selectFilterType(-1) closes whatever panel is open, and the close callback then
            // hides the mask.
            mOverlayMask.setOnClickListener(v0 -> {
                // 覆盖蒙层点击时关闭筛选
                mSecurityMessageFilterContentLayout.selectFilterType(-1);
            });
        }

        mSelectCheckBox = rootView.findViewById(R.id.checkbox_select_cb);
        mMessageSelect = rootView.findViewById(R.id.ll_message_delete_select);
        mMessageSelect.setVisibility(View.VISIBLE);
        // The checkbox and the row around it both toggle first, and performSelectAllToggle then
        // applies the new state.
        mSelectCheckBox.setOnClickListener(v -> {
            mSelectCheckBox.toggle();
            performSelectAllToggle();
        });
        mMessageSelect.setOnClickListener(v -> {
            mSelectCheckBox.toggle();
            performSelectAllToggle();
        });

        mSecurityMessageFilterContentLayout.setFilterContentCallback(new NewSecurityMessageFilterContentLayout.FilterContentCallback() {
            @Override
            public void onFilterContentClosed() {
                // 隐藏Overlay Mask
                if (mOverlayMask != null) {
                    // Closing the panel undoes what opening it did: the mask is hidden, the header
                    // loses its snapshot, and refresh depends on the list position again.
                    mOverlayMask.setVisibility(View.GONE);
                }
                // 移除snapshot并恢复head的背景和文本
                if (mSecurityMessageFilterHeadLayout != null) {
                    mSecurityMessageFilterHeadLayout.removeSnapshotAndResetState();
                }
                // Refresh is off while the panel is open; whichever way it closes, the list position sets it again.
                updateRefreshEnabled();
            }

            @Override
            public void onFamilyClicked() {
            }

            @Override
            public void onDaysSelected(Date start, Date end) {
                // The range is widened to whole days and sent in seconds: a start at 14:30 becomes
                // 00:00:00 of its day and an end becomes 23:59:59, and each is divided by 1000.
                // The Date objects are changed after being passed to the header. A missing start
                // or end clears the filter with 0 and 0.
                mSecurityMessageFilterHeadLayout.setDateFilter(start, end);
                if(start!=null && end!=null){
                    start.setHours(0);
                    start.setMinutes(0);
                    start.setSeconds(0);
                    end.setHours(23);
                    end.setMinutes(59);
                    end.setSeconds(59);
                    mSecurityMessageModel.setFilterDate(start.getTime() / 1000, end.getTime() / 1000);
                }else{
                    mSecurityMessageModel.setFilterDate(0, 0);
                }
                mSecurityMessageModel.refresh();
            }

            @Override
            public void onEventSelected(List<SecurityFilterItemBean> typeList) {
                // 已格式化的显示文本
                String resultStr = mSecurityMessageFilterContentLayout.getSelectedEventsOrDeviceStrs(typeList);
                mSecurityMessageFilterHeadLayout.setEventFilter(resultStr);
                List<String> msgCodes = mSecurityMessageFilterContentLayout.getSelectedEventsMsgCodes(typeList);
                mSecurityMessageModel.setMsgCodes(msgCodes);
                updateAdapterSelectedMsgCodes(msgCodes);
                mSecurityMessageModel.refresh();

            }

            @Override
            public void onDeviceSelected(List<SecurityFilterItemBean> deviceList) {
                String resultStr = mSecurityMessageFilterContentLayout.getSelectedEventsOrDeviceStrs(deviceList);
                mSecurityMessageFilterHeadLayout.setDeviceFilter(resultStr);
                // Each chosen device's id becomes a source id for the query.
                List<String> scrIds = new ArrayList<>();
                for (SecurityFilterItemBean deviceBean : deviceList) {
                    scrIds.add(deviceBean.getId());
                }
                mSecurityMessageModel.setMsgSrcIds(scrIds);
                mSecurityMessageModel.refresh();
            }

            @Override
            public void onEventItemSelected(List<SecurityFilterItemBean> securityFilterItemBeans) {

            }
        });
        mSecurityMessageFilterContentLayout.setOnItemClickListener((view, position, securityFilterItemBean) -> {
            // Tapping an item in the content panel loads the devices for that item's id.
            mSecurityMessageModel.getDeviceListByHomeId(securityFilterItemBean.getId());
        });
        mSecurityMessageFilterHeadLayout.setFilterTypeClickListener(index -> {
            // selectFilterType 返回 true 表示展开，false 表示收起
            boolean isExpanded = mSecurityMessageFilterContentLayout.selectFilterType(index);
            // 当筛选面板展开时显示Overlay Mask，收起时隐藏
            if (mOverlayMask != null) {
                mOverlayMask.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            }
            // 筛选面板展开时禁用刷新，收起时启用刷新
            mSwipeRefreshLayout.setRefreshEnabled(!isExpanded);
            if(isExpanded) {
                if (index == 2) {
                    if (mSecurityMessageFilterContentLayout.mDeviceBeanList.size() == 0)
                        mSecurityMessageModel.getFamilyList();
                    else
                        mSecurityMessageFilterContentLayout.notifyFilterItemData(mSecurityMessageFilterContentLayout.mDeviceBeanList);
                } else if (index == 1) {
                    if (mSecurityMessageFilterContentLayout.mEventBeanList.size() == 0) {
                        mSecurityMessageModel.getMessageTypeList();
                    } else {
                        mSecurityMessageFilterContentLayout.notifyFilterItemData(mSecurityMessageFilterContentLayout.mEventBeanList);
                    }
                }
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Refreshing waits 1000 ms before it completes, and the layout's own load-more stays off
        // because mLoadMoreListener handles paging.
        mSwipeRefreshLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeRefreshLayout.setRefreshing(false);
        // 添加下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 检查RecyclerView是否在顶部
                if (!isRecyclerViewAtTop()) {
                    Log.d("NewAlarmMessageFragment", "onRefresh - RecyclerView not at top, cancel refresh");
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                
                Log.d("NewAlarmMessageFragment", "onRefresh - RecyclerView at top, start refresh");
                // 下拉刷新时调用加载数据的方法
                initData();
            }
        });
        // 禁用加载更多功能
        mSwipeRefreshLayout.setLoadMoreEnabled(false);
        mSwipeRefreshLayout.setLoadingMore(false);
        
        // 确保布局测量完成后再设置刷新状态
        if (mRvMessage != null) {
            // Posted so that the first check runs after the list has been laid out and its child
            // positions are real.
            mRvMessage.post(new Runnable() {
                @Override
                public void run() {
                    updateRefreshEnabled();
                }
            });
        }
    }
    
    /**
     * 检查RecyclerView是否在顶部
     */
    private boolean isRecyclerViewAtTop() {
        // True only when position 0 is visible and its top is no more than 10 px above the top
        // padding: with padding 16, a top of 6 passes and a top of 5 fails. A missing view, an
        // empty layout or a non-linear layout manager gives false.
        if (mRvMessage == null || mRvMessage.getLayoutManager() == null) {
            return false;
        }
        // 检查RecyclerView的第一个可见项
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = mRvMessage.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisibleView = mRvMessage.getChildAt(0);
            
            if (firstVisibleItemPosition == 0) {
                // 如果第一个可见项是第一个项（位置0），检查其顶部是否接近RecyclerView的padding顶部
                if (firstVisibleView != null) {
                    int paddingTop = mRvMessage.getPaddingTop();
                    int firstItemTop = firstVisibleView.getTop();
                    // RecyclerView顶部是padding顶部，检查第一个项的顶部是否接近padding顶部
                    return firstItemTop >= paddingTop - 10; // 允许10px的误差
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * 更新下拉刷新的启用状态
     * 当RecyclerView不在顶部或处于编辑模式时，禁用下拉刷新
     */
    private void updateRefreshEnabled() {
        // Refresh is allowed only at the top and outside edit mode; the layout is written to only
        // when that state changes.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        
        boolean isAtTop = isRecyclerViewAtTop();
        // 检查是否在编辑模式
        boolean isEditMode = mViewEdit != null && mViewEdit.getVisibility() == View.VISIBLE;
        boolean shouldEnableRefresh = isAtTop && !isEditMode;
        
        if (mSwipeRefreshLayout.isRefreshEnabled() != shouldEnableRefresh) {
            mSwipeRefreshLayout.setRefreshEnabled(shouldEnableRefresh);
            Log.d("NewAlarmMessageFragment", "updateRefreshEnabled - isAtTop: " + isAtTop 
                    + ", isEditMode: " + isEditMode + ", enabled: " + shouldEnableRefresh);
        }
    }

    /**
     * Only group pages react: the row for the reported source is removed, and the empty view is
     * shown once no rows are left.
     */
    public void onEvent(DeleteEndModel event){
        if(mType == 1){
            mAdapter.deleteItem(event.srcId);
            if(mAdapter.getData().size() == 0){
                showNoDataView();
            }
            tryHideRedDot();
        }
    }

    /**
     * Group pages reload fully when the closed page deleted messages, and then mark the source's
     * row read.
     */
    public void onEvent(RefreshEndModel event){
        if(mType == 1){
            if(event.hasDeleted){
                initData();
            }
            mAdapter.hasReadItem(event.srcId);
            tryHideRedDot();
        }
    }

    /**
     * Leaves edit mode, brings back the header's edit icon and resets every row.
     */
    public void onEvent(MessageEditComplete event) {
        mNewHeaderView.showEditMenuIcon();
        mModel.changeEdit(false, mAdapter.getData());
    }

    private void disableEdit(){
        ThingSdk.getEventBus().post(new MessageEditComplete());
        tryHideRedDot();
    }

    private void enableMessageEdit(int enableCount) {
        // The label and delete button change only when the count crosses zero: 0 to 2 enables
        // them, 2 to 3 changes nothing, and 3 to 0 disables them. MessageInEdit(0) is posted on
        // every call.
        if (mMsgItemCountSelected <= 0 && enableCount > 0) {
            mDeleteView.setEnabled(true);
            mTvHasRead.setText(getResources().getString(R.string.thing_message_had_read));
        } else if (mMsgItemCountSelected > 0 && enableCount <= 0) {
            mDeleteView.setEnabled(false);
            mTvHasRead.setText(getResources().getString(R.string.thing_message_had_read_all));
        }
        mMsgItemCountSelected = enableCount;
        MessageInEdit isEdit = new MessageInEdit(0);
        ThingSdk.getEventBus().post(isEdit);
    }

    /**
     * 执行全选/取消全选的切换操作
     */
    private void performSelectAllToggle() {
        if (mAdapter == null) {
            return;
        }
        // The click handler has already toggled the box, so this reads the new state, applies it
        // to every row and sets the matching header icon.
        boolean isChecked = mSelectCheckBox.isChecked();
        mSelectCheckBox.setChecked(isChecked, false);
        mAdapter.selectAll(isChecked);
        if (mNewHeaderView != null) {
            if (isChecked) {
                mNewHeaderView.setEditMenuIcon(R.drawable.nmc_selecting);
            } else {
                mNewHeaderView.setEditMenuIcon(R.drawable.nmc_select);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only alarm-type pages report back when their view goes: a DeleteEndModel when isNoData
        // is set, otherwise a RefreshEndModel once data has loaded.
        if(mType != TYPE_ALARM){
            return;
        }

        if(isNoData){
            DeleteEndModel deleteEndModel = new DeleteEndModel();
            deleteEndModel.srcId = mMsgSrcId;
            ThingSdk.getEventBus().post(deleteEndModel);
            return;
        }

        if(isRefresh){
            RefreshEndModel refreshEndModel = new RefreshEndModel();
            refreshEndModel.srcId = mMsgSrcId;
            refreshEndModel.hasDeleted = hasDeleted;
            ThingSdk.getEventBus().post(refreshEndModel);
        }
    }

    @Override
    public void onDetach() {
        // The handler is cleared after unregistering, so queued delete and read steps do not run
        // after detach.
        super.onDetach();
        ThingSdk.getEventBus().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * 从 FilterContentLayout 中获取当前选择的设备 ID
     */
    private String getDevIdFromFilter() {
        // The first checked item of type 2 in the device filter wins; failing that, the first
        // row's source id is used, and null when the list is empty.
        if (mSecurityMessageFilterContentLayout.mDeviceBeanList != null && !mSecurityMessageFilterContentLayout.mDeviceBeanList.isEmpty()) {
            for (SecurityFilterItemBean device : mSecurityMessageFilterContentLayout.mDeviceBeanList) {
                if (device.getType() == 2 && device.isChecked()) {
                    return device.getId();
                }
            }
        }
        // 如果未选择，尝试从列表中获取第一个消息的设备 ID
        if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            MessageStatusBean firstBean = mAdapter.getData().get(0);
            return firstBean.getData().getMsgSrcId();
        }
        return null;
    }

    /**
     * 更新Adapter中的AI标签信息
     * @param aiTags AI标签列表
     */
    private void updateAdapterAiTags(List<AITagBean> aiTags) {
        // Tags are keyed by code and those without a code are skipped; for a duplicate code the
        // later tag replaces the earlier one.
        if (mAdapter != null) {
            Map<String, AITagBean> aiTagAllMap = new HashMap<>();
            if (aiTags != null) {
                for (AITagBean bean : aiTags) {
                    if (bean.getCode() != null) {
                        aiTagAllMap.put(bean.getCode(), bean);
                    }
                }
            }
            mAdapter.setAiTagAllMap(aiTagAllMap);
            mAdapter.setSelectedAiTags(mSelectedAiTags);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新Adapter中选中的消息类型 code 列表
     */
    private void updateAdapterSelectedMsgCodes(List<String> msgCodes) {
        if (mAdapter != null) {
            mAdapter.setSelectedMsgCodes(msgCodes);
        }
    }

    /**
     * 移除 RecyclerView 的顶部 padding
     */
    private void updateRecyclerViewPadding() {
        // Only the top padding is set to zero; the other sides keep their values.
        if (mRvMessage != null) {
            mRvMessage.setPadding(
                mRvMessage.getPaddingLeft(),
                0,  // 移除顶部 padding
                mRvMessage.getPaddingRight(),
                mRvMessage.getPaddingBottom()
            );
        }
    }

}
