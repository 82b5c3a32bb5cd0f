/*
 * Shows three equal-width filter labels, indexed 0 to 2 for date, event and device, each showing
 * the chosen value or else the filter's name. Clicks report the label's index to one listener.
 */
package com.calverex.smart.message.base.activity.message.alarmmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calverex.smart.message.R;
import java.text.DateFormat;
import java.util.Date;

/** The alarm list's filter bar: date (0), event (1) and device (2), each showing what it filters by. */
public class NewSecurityMessageFilterHeadLayout extends LinearLayout {
    public interface FilterTypeClickListener {
        void onClick(int index);
    }

    private final TextView[] mTypes = new TextView[3];
    private final int[] mNames = {R.string.thing_message_filter_date, R.string.thing_message_filter_event, R.string.thing_message_filter_device};

    public NewSecurityMessageFilterHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            mTypes[i] = new TextView(context);
            mTypes[i].setPadding(24, 16, 24, 16);
            // Zero width with weight 1 splits the row evenly among the three labels.
            addView(mTypes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        removeSnapshotAndResetState();
    }

    public void setFilterTypeClickListener(FilterTypeClickListener listener) {
        for (int i = 0; i < 3; i++) {
            int index = i;
            mTypes[i].setOnClickListener(v -> listener.onClick(index));
        }
    }

    /** Shows each filter's name where no value is chosen. */
    public void removeSnapshotAndResetState() {
        // Labels that already show a value keep it.
        for (int i = 0; i < 3; i++) if (mTypes[i].getText().length() == 0) mTypes[i].setText(mNames[i]);
    }

    public void setDateFilter(Date start, Date end) {
        // Either bound missing shows the name; otherwise the two dates appear in the locale's
        // short style, joined by a spaced dash.
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        set(0, start == null || end == null ? null : format.format(start) + " - " + format.format(end));
    }

    public void setEventFilter(String events) {
        set(1, events);
    }

    public void setDeviceFilter(String devices) {
        set(2, devices);
    }

    private void set(int index, String value) {
        // A null or empty value brings back the filter's name, which is how a cleared filter is
        // shown.
        if (value == null || value.isEmpty()) mTypes[index].setText(mNames[index]);
        else mTypes[index].setText(value);
    }
}
