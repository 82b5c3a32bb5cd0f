/*
 * Inflates fragment_message_tab and hands out its root LinearLayout, with the alarm tip text and
 * the message pager found by id.
 */
package com.calverex.smart.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calverex.smart.message.R;
import com.calverex.smart.uispecs.component.LockableViewPager;

/** View binding of fragment_message_tab. */
public final class FragmentMessageTabBinding {
    private final LinearLayout rootView;
    public final TextView tvAlarmTip;
    public final LockableViewPager vpMessage;

    private FragmentMessageTabBinding(LinearLayout rootView, TextView tvAlarmTip, LockableViewPager vpMessage) {
        this.rootView = rootView;
        this.tvAlarmTip = tvAlarmTip;
        this.vpMessage = vpMessage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMessageTabBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root. The cast needs the layout's
        // root to be a LinearLayout, and a missing id leaves its field null.
        View root = inflater.inflate(R.layout.fragment_message_tab, null, false);
        return new FragmentMessageTabBinding((LinearLayout) root, root.findViewById(R.id.tv_alarm_tip), root.findViewById(R.id.vp_message));
    }
}
