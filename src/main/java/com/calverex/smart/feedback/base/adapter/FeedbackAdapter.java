/*
 * Renders a feedback conversation as list rows, one row per FeedbackMsgBean. Each row inflates or
 * reuses one layout that holds both a user bubble and an admin bubble, and shows only the bubble
 * that matches the message type; user messages also load the current user's avatar. A timestamp
 * header appears on the first row and wherever a message comes more than intervalTime seconds
 * after the one before it. The adapter holds the caller's list by reference and refills that same
 * list through setData.
 */
package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.uispecs.component.viewHolder.ViewHolder;
import com.calverex.smart.utils.CommonUtil;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {
    private static final long MILLS_IN_SECOND = 1000;
    private static final int MINUTE_COUNT = 5;
    private static final int SECONDS_IN_MINUTE = 60;
    private LayoutInflater mInflater;
    private ArrayList<FeedbackMsgBean> mFeedbackMsgs = null;
    /**
     * Gap in seconds, since getView multiplies ctime by 1000 before formatting. 300 equals
     * MINUTE_COUNT times SECONDS_IN_MINUTE, which is five minutes.
     */
    private int intervalTime = 300;
    public static final int USER_MSG_TYPE = 0;

    public FeedbackAdapter(Context context, ArrayList<FeedbackMsgBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mFeedbackMsgs = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        ArrayList<FeedbackMsgBean> arrayList = this.mFeedbackMsgs;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public void setData(ArrayList<FeedbackMsgBean> data) {
        // Empties the held list and fills it with the items of data, so the adapter keeps the same
        // list object. Passing a null data makes addAll throw NullPointerException.
        ArrayList<FeedbackMsgBean> arrayList = this.mFeedbackMsgs;
        if (arrayList != null) {
            arrayList.clear();
        } else {
            this.mFeedbackMsgs = new ArrayList<>();
        }
        this.mFeedbackMsgs.addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        View view2 = convertView;
        // Recycled rows still carry the header and bubbles of an earlier message, so every
        // visibility below is set again on each call.
        if (view2 == null) {
            view2 = this.mInflater.inflate(R.layout.personal_feedback_msg_item, parent, false);
        }
        TextView tvTime = (TextView) ViewHolder.get(view2, R.id.time);
        RelativeLayout userLayout = (RelativeLayout) ViewHolder.get(view2, R.id.user);
        RelativeLayout adminLayout = (RelativeLayout) ViewHolder.get(view2, R.id.admin);
        TextView userTextView = (TextView) ViewHolder.get(view2, R.id.user_text);
        TextView adminTextView = (TextView) ViewHolder.get(view2, R.id.admin_text);
        ImageView userImageView = (ImageView) ViewHolder.get(view2, R.id.user_headpic);
        FeedbackMsgBean msg = this.mFeedbackMsgs.get(position);
        String formatData = null;
        if (isShowTime(position)) {
            formatData = CommonUtil.formatDate(msg.getCtime() * 1000L, "MM-dd HH:mm");
            if (formatData != null) {
                tvTime.setText(formatData);
            }
        }
        // formatData stays null when no header is due or when formatting returns null, and either
        // case hides the header. Here 8 is View.GONE and 0 is View.VISIBLE.
        tvTime.setVisibility(formatData == null ? 8 : 0);
        // Type 0, the value of USER_MSG_TYPE, is a message from the user. Every other type is
        // drawn as an admin reply.
        if (msg.getType() == 0) {
            adminLayout.setVisibility(8);
            userLayout.setVisibility(0);
            userTextView.setText(msg.getContent());
            // The avatar is cropped to a circle. The default icon shows while it loads and stays
            // if the load fails.
            Glide.with(userImageView).load(ThingHomeSdk.getUserInstance().getUser().getHeadPic()).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.personal_user_icon_default).error(R.drawable.personal_user_icon_default)).into(userImageView);
            view = view2;
        } else {
            userLayout.setVisibility(8);
            adminLayout.setVisibility(0);
            adminTextView.setText(msg.getContent());
            view = view2;
        }
        return view;
    }

    private boolean isShowTime(int position) {
        // The first row always gets a header because it has no message before it.
        if (position == 0) {
            return true;
        }
        int i = this.intervalTime;
        // The gap must be strictly greater. With ctimes 1000 and 1400 the gap is 400, so a header
        // shows; with 1000 and 1300 the gap is 300, so it does not.
        if (i < this.mFeedbackMsgs.get(position).getCtime() - this.mFeedbackMsgs.get(position - 1).getCtime()) {
            return true;
        }
        return false;
    }
}
