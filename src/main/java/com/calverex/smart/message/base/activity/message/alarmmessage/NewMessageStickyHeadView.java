/*
 * Shows the alarm list's head title and an edit icon whose clicks pass the head's stored message
 * bean to a listener. setHeadMessage takes the same arguments as the adapter's bind listener and
 * keeps only the bean.
 */
package com.calverex.smart.message.base.activity.message.alarmmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;

/** The head of the alarm list: its title and the edit icon that starts edit mode. */
public class NewMessageStickyHeadView extends LinearLayout {
    public interface onEditClickListener {
        void onClick(MessageStatusBean msg);
    }

    private final TextView mTitle;
    private final ImageView mEditIcon;
    private MessageStatusBean mMessageStatusBean;

    public NewMessageStickyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.new_message_sticky_head, this);
        mTitle = findViewById(R.id.tv_head_title);
        mEditIcon = findViewById(R.id.iv_head_edit);
    }

    public void setHeadTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setOnEditClickListener(onEditClickListener listener) {
        // Reads the bean at click time, so it is null until setHeadMessage has run.
        mEditIcon.setOnClickListener(v -> listener.onClick(mMessageStatusBean));
    }

    public MessageStatusBean getMessageStatusBean() {
        return mMessageStatusBean;
    }

    public void setHeadMessage(MessageStatusBean bean, boolean isChecked) {
        mMessageStatusBean = bean;
    }

    public void setEditMenuIcon(int resId) {
        mEditIcon.setImageResource(resId);
    }

    public void hideEditMenuIcon() {
        // Only the visibility changes; showEditMenuIcon makes the icon visible again.
        mEditIcon.setVisibility(View.GONE);
    }

    public void showEditMenuIcon() {
        // Always restores the default edit drawable, replacing any icon set through
        // setEditMenuIcon.
        mEditIcon.setImageResource(R.drawable.personal_message_edit);
        mEditIcon.setVisibility(View.VISIBLE);
    }
}
