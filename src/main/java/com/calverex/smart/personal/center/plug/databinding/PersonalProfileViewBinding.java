/*
 * Binds the personal_profile_view layout, whose ConstraintLayout root holds a badge, a TextView
 * arrow, an avatar image, three medal images, two medal containers and text views for medal count,
 * mobile and nickname. Both inflate overloads build the tree and pass the root to bind. bind
 * checks each child ID in a fixed order and treats the root itself as container. A complete set
 * becomes a new instance. A missing child aborts with a NullPointerException whose message names
 * the first ID that failed.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.widget.ThingBadge;

public final class PersonalProfileViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ThingBadge badge;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final LinearLayout llMedalCount;

    @NonNull
    public final LinearLayout llMedalIcon;

    @NonNull
    public final AppCompatImageView medalFirst;

    @NonNull
    public final AppCompatImageView medalSecond;

    @NonNull
    public final AppCompatImageView medalThird;

    @NonNull
    public final TextView tvMedalCount;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvNickname;

    private PersonalProfileViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ThingBadge badge, @NonNull ConstraintLayout container,
            @NonNull TextView ivArrow, @NonNull AppCompatImageView ivAvatar,
            @NonNull LinearLayout llMedalCount, @NonNull LinearLayout llMedalIcon,
            @NonNull AppCompatImageView medalFirst, @NonNull AppCompatImageView medalSecond,
            @NonNull AppCompatImageView medalThird, @NonNull TextView tvMedalCount,
            @NonNull TextView tvMobile, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.badge = badge;
        this.container = container;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.llMedalCount = llMedalCount;
        this.llMedalIcon = llMedalIcon;
        this.medalFirst = medalFirst;
        this.medalSecond = medalSecond;
        this.medalThird = medalThird;
        this.tvMedalCount = tvMedalCount;
        this.tvMobile = tvMobile;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalProfileViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false yields the new root, not parent. The separate addView
        // below requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.personal_profile_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalProfileViewBinding bind(@NonNull View rootView) {
        // Because id is set before each lookup, breaking out leaves it equal to the view that was
        // absent. For example, a layout lacking only tv_mobile reports tv_mobile after ten
        // successful lookups.
        int id;
        missingId: {
            id = R.id.badge;
            // The search covers the root's children only. A view of the wrong type under this ID
            // fails with ClassCastException on assignment rather than reaching the missing-ID
            // path.
            ThingBadge badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // container comes from the root directly, because a child search would never match it.
            // This cast happens before the later lookups, so a wrong root type fails first with
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_arrow;
            // iv_arrow must be a TextView, or a subclass of it, for this assignment to succeed.
            TextView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_medal_count;
            LinearLayout llMedalCount = ViewBindings.findChildViewById(rootView, id);
            if (llMedalCount == null) {
                break missingId;
            }

            id = R.id.ll_medal_icon;
            LinearLayout llMedalIcon = ViewBindings.findChildViewById(rootView, id);
            if (llMedalIcon == null) {
                break missingId;
            }

            id = R.id.medal_first;
            // All three medal views are mandatory, so the layout has to declare each medal ID.
            AppCompatImageView medalFirst = ViewBindings.findChildViewById(rootView, id);
            if (medalFirst == null) {
                break missingId;
            }

            id = R.id.medal_second;
            AppCompatImageView medalSecond = ViewBindings.findChildViewById(rootView, id);
            if (medalSecond == null) {
                break missingId;
            }

            id = R.id.medal_third;
            AppCompatImageView medalThird = ViewBindings.findChildViewById(rootView, id);
            if (medalThird == null) {
                break missingId;
            }

            id = R.id.tv_medal_count;
            TextView tvMedalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalCount == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The root and container arguments are the same object.
            return new PersonalProfileViewBinding((ConstraintLayout) rootView, badge, container,
                ivArrow, ivAvatar, llMedalCount, llMedalIcon, medalFirst, medalSecond, medalThird,
                tvMedalCount, tvMobile, tvNickname);
        }
        // getResourceName turns the failed ID into its full package:type/name string for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
