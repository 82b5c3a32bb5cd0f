/*
 * Holds typed references to the six named children of the personal_info_card_view6 layout, whose
 * root is a ConstraintLayout. Both inflate entry points build the view tree and delegate to bind.
 * bind looks up each child by ID in a fixed order and stops at the first one that is absent. A
 * complete set yields a new instance whose final fields callers read directly, while any gap ends
 * in a NullPointerException naming that resource. In this layout, ivArrow is typed as an
 * ImageView.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class PersonalInfoCardView6Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ThingBadge badge;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final Barrier startGuide;

    @NonNull
    public final TextView tvIcon;

    private PersonalInfoCardView6Binding(@NonNull ConstraintLayout rootView,
            @NonNull ThingBadge badge, @NonNull TextView content, @NonNull ImageView ivArrow,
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
    public static PersonalInfoCardView6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalInfoCardView6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root rather than parent, while
        // parent still supplies the root's layout params. The addView below therefore needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.personal_info_card_view6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalInfoCardView6Binding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after a break it names the first
        // missing view. For example, if badge is found but content is not, the message reports the
        // content resource name.
        int id;
        missingId: {
            id = R.id.badge;
            // findChildViewById searches only the root's children, never the root itself. Its
            // result is cast to the declared type, so a view of another type under this ID throws
            // ClassCastException rather than breaking out.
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
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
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

            // The root is cast to ConstraintLayout only after every child has been found.
            return new PersonalInfoCardView6Binding((ConstraintLayout) rootView, badge, content,
                ivArrow, ivIcon, startGuide, tvIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
