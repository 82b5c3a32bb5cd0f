// Stand-in for the vendor UI components' tap-to-run card container: its delegate is a plain card of style 6.
package com.calverex.smart.uibizcomponents.oneClickGo.wrapper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.calverex.smart.uibizcomponents.external.R;
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemView;
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemViewV6;
import com.calverex.smart.uibizcomponents.oneClickGo.api.OneClickGoFeature;

public class OneClickGoWrapper extends FrameLayout {
    private final Card delegate;

    public OneClickGoWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new Card(context);
        delegate.setId(R.id.delegate_cmp_id);
    }

    public IOneClickGoItemView getDelegate() {
        return delegate;
    }

    public void setDelegateView(View view) {
        if (view.getParent() == null) addView(view);
    }

    /** Icon, title and action count in a row, with the check box at the end. */
    static final class Card extends LinearLayout implements IOneClickGoItemViewV6 {
        private final ImageView icon;
        private final TextView title;
        private final TextView actionNum;
        private final CheckBox check;

        Card(Context context) {
            super(context);
            icon = new ImageView(context);
            title = new TextView(context);
            actionNum = new TextView(context);
            check = new CheckBox(context);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.addView(title);
            texts.addView(actionNum);
            addView(icon, new LayoutParams(96, 96));
            addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(check);
        }

        @Override
        public OneClickGoFeature getFeature() {
            return new OneClickGoFeature(0);
        }

        @Override
        public void setSdvIcon(String url) {
            Glide.with(icon).load(url).into(icon);
        }

        @Override
        public ImageView obtainSdvIcon() {
            return icon;
        }

        @Override
        public void setTitle(String text) {
            title.setText(text);
        }

        @Override
        public void setActionNum(int textRes) {
            actionNum.setText(textRes);
        }

        @Override
        public void setActionNum(String text) {
            actionNum.setText(text);
        }

        @Override
        public void setCardBackground(int color) {
            setBackground(new ColorDrawable(color));
        }

        @Override
        public void setSdvIcon(int color, String url) {
            icon.setBackground(new ColorDrawable(color));
            setSdvIcon(url);
        }

        @Override
        public void setCbLinkageStatus(boolean checked) {
            check.setChecked(checked);
        }
    }
}
