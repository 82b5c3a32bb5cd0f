/*
 * Calls loadMore when a downward scroll brings the last item of a LinearLayoutManager list into
 * view. It then stays quiet until the owner calls setLoading(false). setEnable(false) stops it
 * altogether, and it also stops once the weakly held activity is gone.
 */
package com.calverex.smart.message.weiget.recycler;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.ref.WeakReference;

/** Calls loadMore once the list is scrolled to its last item, until the page has loaded. */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    private final WeakReference<Activity> mActivity;
    private boolean mEnable = true;
    private boolean mLoading;

    public LoadMoreListener(WeakReference<Activity> activity) {
        mActivity = activity;
    }

    public abstract void loadMore();

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy <= 0 skips upward scrolls and the zero-delta call made after a layout.
        if (!mEnable || mLoading || dy <= 0 || mActivity.get() == null) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager
            && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            mLoading = true;
            loadMore();
        }
    }
}
