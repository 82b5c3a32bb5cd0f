// Stand-in for the vendor pull-to-refresh container: a pull down past the drag offset refreshes, a pull up loads more.
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    public interface OnRefreshListener extends com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private View targetView;
    private boolean loadMoreEnabled = true;
    private int refreshFinalDragOffset;
    private com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private int refreshCompleteDelayDuration;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshFinalDragOffset(int offset) {
        refreshFinalDragOffset = offset;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * Stored but never read, so ending a refresh here only clears the flag, with no delayed return
     * animation.
     */
    public void setRefreshCompleteDelayDuration(int duration) {
        refreshCompleteDelayDuration = duration;
    }

    public void setOnRefreshListener(com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || targetView == null) return false;
        float dy = event.getY() - downY;
        return (dy > 0 && refreshEnabled && !targetView.canScrollVertically(-1)) || (dy < 0 && loadMoreEnabled && !targetView.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // The final drag offset serves as the refresh threshold here, whereas the full
            // container caps the drag with it and starts a refresh at a separate trigger offset.
            if (dy >= refreshFinalDragOffset && refreshEnabled && !refreshing && onRefreshListener != null) {
                refreshing = true;
                onRefreshListener.onRefresh();
            } else if (dy < 0 && loadMoreEnabled && !loadingMore && onLoadMoreListener != null) {
                loadingMore = true;
                onLoadMoreListener.onLoadMore();
            }
        }
        return true;
    }
}
