// Stand-in for the vendor toolbar: left actions as icons, then the title.
package com.calverex.smart.widget.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean;
import java.util.ArrayList;
import java.util.List;

public class ThingCommonToolbar extends LinearLayout {
    private final TextView title;
    private final List<View> leftActions = new ArrayList<>();

    public ThingCommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void hideTitleBarLine() {
        setBackground(null);
    }

    public void addLeftAction(ToolbarBean bean) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(bean.resId);
        icon.setOnClickListener(bean.listener);
        addView(icon, leftActions.size());
        leftActions.add(icon);
    }

    public View getLeftAction(int index) {
        return index < leftActions.size() ? leftActions.get(index) : null;
    }
}
