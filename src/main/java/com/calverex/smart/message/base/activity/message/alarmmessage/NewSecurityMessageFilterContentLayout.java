/*
 * Draws the rows of whichever filter is open into one vertical list and reports choices through
 * FilterContentCallback. selectFilterType opens or closes a filter; the date filter's rows are
 * built at once, while the event and device filters stay empty until their items arrive through
 * setFilterItemData or addFilterDeviceItemData. Item rows toggle check marks stored on the beans,
 * and the OK row sends the checked beans of the event or device list before closing. mFilterType
 * holds the open filter, -1 when closed, and every close goes through dismissFilter.
 */
package com.calverex.smart.message.base.activity.message.alarmmessage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The alarm list's open filter: date choices (0), event types (1) or homes and their devices (2).
 * Homes open their devices; devices and events are checked and applied with OK.
 */
public class NewSecurityMessageFilterContentLayout extends FrameLayout {
    public interface FilterContentCallback {
        void onFilterContentClosed();

        void onFamilyClicked();

        void onDaysSelected(Date start, Date end);

        void onEventSelected(List<SecurityFilterItemBean> typeList);

        void onDeviceSelected(List<SecurityFilterItemBean> deviceList);

        void onEventItemSelected(List<SecurityFilterItemBean> securityFilterItemBeans);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SecurityFilterItemBean securityFilterItemBean);
    }

    public List<SecurityFilterItemBean> mDeviceBeanList = new ArrayList<>();
    public List<SecurityFilterItemBean> mEventBeanList = new ArrayList<>();
    private final LinearLayout mList;
    private int mFilterType = -1;
    private FilterContentCallback mCallback;
    private OnItemClickListener mItemClickListener;

    public NewSecurityMessageFilterContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setFilterContentCallback(FilterContentCallback callback) {
        mCallback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Opens a filter, or closes the open one when it is chosen again or the index is -1; returns whether one is open. */
    public boolean selectFilterType(int index) {
        // Choosing the open filter again, for example 1 while 1 is open, closes it and returns
        // false.
        if (index < 0 || index == mFilterType) {
            dismissFilter();
            return false;
        }
        // Switching straight from one filter to another skips dismissFilter, so
        // onFilterContentClosed is not called in between.
        mFilterType = index;
        setVisibility(VISIBLE);
        mList.removeAllViews();
        if (index == 0) {
            row(getContext().getString(R.string.thing_message_filter_today), false, v -> days(0));
            row(getContext().getString(R.string.thing_message_filter_week), false, v -> days(6));
            row(getContext().getString(R.string.thing_message_filter_all), false, v -> {
                mCallback.onDaysSelected(null, null);
                dismissFilter();
            });
        }
        return true;
    }

    private void days(int back) {
        // The range ends now and starts back days earlier at the current time of day: with 0 the
        // start is the current moment itself, with 6 it is the same time of day six days earlier.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -back);
        mCallback.onDaysSelected(start.getTime(), new Date());
        dismissFilter();
    }

    public void dismissFilter() {
        // Returns early when already closed, so the closed callback fires once per close.
        if (mFilterType == -1) return;
        mFilterType = -1;
        setVisibility(GONE);
        if (mCallback != null) mCallback.onFilterContentClosed();
    }

    /** Homes (device filter) or event types (event filter) from the cloud. */
    public void setFilterItemData(List<SecurityFilterItemBean> list) {
        // Only the event filter keeps a copy; the copy shares the bean objects, so checks toggled
        // on the rows show up in it when OK is pressed.
        if (mFilterType == 1) mEventBeanList = new ArrayList<>(list);
        notifyFilterItemData(list);
    }

    /** A home's devices, chosen in the device filter. */
    public void addFilterDeviceItemData(List<SecurityFilterItemBean> list) {
        mDeviceBeanList = new ArrayList<>(list);
        notifyFilterItemData(mDeviceBeanList);
    }

    public void notifyFilterItemData(List<SecurityFilterItemBean> list) {
        // Nothing is drawn for the date filter or when closed.
        if (mFilterType < 1) return;
        mList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            SecurityFilterItemBean bean = list.get(i);
            int position = i;
            row(bean.getName(), bean.isChecked(), v -> {
                // Beans of type 1 are not toggled; they go to the item click listener with their
                // position instead.
                if (bean.getType() == 1) {
                    if (mItemClickListener != null) mItemClickListener.onItemClick(v, position, bean);
                    return;
                }
                bean.setChecked(!bean.isChecked());
                v.setBackgroundColor(bean.isChecked() ? Color.LTGRAY : Color.WHITE);
                // Beans of type 2 toggle without a callback; others report the checked beans of
                // the drawn list at once.
                if (bean.getType() != 2) mCallback.onEventItemSelected(checked(list));
            });
        }
        row(getContext().getString(R.string.thing_message_filter_ok), false, v -> {
            // The device filter sends from mDeviceBeanList, any other filter from mEventBeanList,
            // in list order.
            if (mFilterType == 2) mCallback.onDeviceSelected(checked(mDeviceBeanList));
            else mCallback.onEventSelected(checked(mEventBeanList));
            dismissFilter();
        });
    }

    private static List<SecurityFilterItemBean> checked(List<SecurityFilterItemBean> list) {
        List<SecurityFilterItemBean> out = new ArrayList<>();
        for (SecurityFilterItemBean bean : list) if (bean.isChecked()) out.add(bean);
        return out;
    }

    private void row(String text, boolean checked, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        // Padding is in pixels, so rows look smaller on denser screens.
        row.setPadding(32, 24, 32, 24);
        row.setBackgroundColor(checked ? Color.LTGRAY : Color.WHITE);
        row.setOnClickListener(listener);
        mList.addView(row);
    }

    /**
     * Joins every bean's name, checked or not: Motion and Door give Motion, Door.
     */
    public String getSelectedEventsOrDeviceStrs(List<SecurityFilterItemBean> list) {
        List<String> names = new ArrayList<>();
        for (SecurityFilterItemBean bean : list) names.add(bean.getName());
        return String.join(", ", names);
    }

    /**
     * Collects every bean's id in list order, without looking at check marks.
     */
    public List<String> getSelectedEventsMsgCodes(List<SecurityFilterItemBean> list) {
        List<String> codes = new ArrayList<>();
        for (SecurityFilterItemBean bean : list) codes.add(bean.getId());
        return codes;
    }
}
