/*
 * Binds the personal_item_info_head layout, a LinearLayout root that holds head_pic, iv_arrow and
 * iv_head_icon. inflate creates the views and defers to bind. bind looks up the three children in
 * order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException that names the first absent ID.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.personal.center.plug.R;

public final class PersonalItemInfoHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headPic;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final AppCompatImageView ivHeadIcon;

    private PersonalItemInfoHeadBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout headPic, @NonNull TextView ivArrow,
            @NonNull AppCompatImageView ivHeadIcon) {
        this.rootView = rootView;
        this.headPic = headPic;
        this.ivArrow = ivArrow;
        this.ivHeadIcon = ivHeadIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalItemInfoHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalItemInfoHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root itself, and the manual addView below then needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.personal_item_info_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalItemInfoHeadBinding bind(@NonNull View rootView) {
        // The labeled block lets any miss exit with id still set to the ID that failed. For
        // example, a missing iv_head_icon reports iv_head_icon even though the two earlier lookups
        // succeeded.
        int id;
        missingId: {
            id = R.id.head_pic;
            RelativeLayout headPic = ViewBindings.findChildViewById(rootView, id);
            if (headPic == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            // iv_arrow must resolve to a TextView, otherwise the assignment throws
            // ClassCastException.
            TextView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_head_icon;
            AppCompatImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadIcon == null) {
                break missingId;
            }

            // The root is cast to LinearLayout last, after all three children are confirmed.
            return new PersonalItemInfoHeadBinding((LinearLayout) rootView, headPic, ivArrow,
                ivHeadIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
