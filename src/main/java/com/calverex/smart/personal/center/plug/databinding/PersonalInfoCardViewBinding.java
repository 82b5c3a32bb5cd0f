/*
 * Holds typed references to the six named children of the personal_info_card_view layout, rooted
 * in a ConstraintLayout. inflate creates the tree and hands the root to bind. bind resolves the
 * children one ID at a time in a fixed order. The first miss jumps past the constructor to a
 * NullPointerException that names the missing resource. Here ivArrow is a TextView, so the
 * layout's iv_arrow view must be a TextView or a subclass of it.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.widget.ThingBadge;

public final class PersonalInfoCardViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ThingBadge badge;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final Barrier startGuide;

    @NonNull
    public final TextView tvIcon;

    private PersonalInfoCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ThingBadge badge, @NonNull TextView content, @NonNull TextView ivArrow,
            @NonNull AppCompatImageView ivIcon, @NonNull Barrier startGuide,
            @NonNull TextView tvIcon) {
        this.rootView = rootView;
        this.badge = badge;
        this.content = content;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.startGuide = startGuide;
        this.tvIcon = tvIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalInfoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalInfoCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root, not parent, which bind needs.
        // Attaching is then done by hand, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.personal_info_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalInfoCardViewBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so a break leaves id pointing at the view that was
        // not found. For example, if badge and content resolve but iv_arrow does not, the
        // exception names iv_arrow.
        int id;
        missingId: {
            id = R.id.badge;
            // The lookup walks the root's children only. The generic result is cast on assignment,
            // so a mismatched view type raises ClassCastException here.
            ThingBadge badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            // The lookup expects a TextView under iv_arrow, so any other view type under that ID
            // fails with a cast error.
            TextView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.start_guide;
            Barrier startGuide = ViewBindings.findChildViewById(rootView, id);
            if (startGuide == null) {
                break missingId;
            }

            id = R.id.tv_icon;
            TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvIcon == null) {
                break missingId;
            }

            return new PersonalInfoCardViewBinding((ConstraintLayout) rootView, badge, content,
                ivArrow, ivIcon, startGuide, tvIcon);
        }
        // getResourceName expands the failed ID into its package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
