/*
 * Binds the personal_profile_view6 layout, whose ConstraintLayout root carries an avatar frame, a
 * badge, three medal images, two medal containers and text views for medal count, mobile and
 * nickname. inflate produces the tree and calls bind. bind resolves each child by ID in a fixed
 * order, with container taken directly from the root. If every lookup succeeds, it returns an
 * instance whose public final fields give callers direct access. The first missing ID stops the
 * sequence and raises a NullPointerException naming that resource.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class PersonalProfileView6Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final ThingBadge badge;

    @NonNull
    public final ConstraintLayout container;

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

    private PersonalProfileView6Binding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout avatarFrame, @NonNull ThingBadge badge,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivAvatar,
            @NonNull LinearLayout llMedalCount, @NonNull LinearLayout llMedalIcon,
            @NonNull AppCompatImageView medalFirst, @NonNull AppCompatImageView medalSecond,
            @NonNull AppCompatImageView medalThird, @NonNull TextView tvMedalCount,
            @NonNull TextView tvMobile, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.badge = badge;
        this.container = container;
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
    public static PersonalProfileView6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalProfileView6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root, which bind needs, while parent only
        // informs layout params. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.personal_profile_view6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalProfileView6Binding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a break leaves it holding the first ID not
        // found. For example, if avatar_frame and badge resolve but iv_avatar does not, the
        // message names iv_avatar.
        int id;
        missingId: {
            id = R.id.avatar_frame;
            // findChildViewById searches the root's children and never the root itself. Its result
            // is cast to the declared type, so a different view type under this ID throws
            // ClassCastException.
            FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.badge;
            ThingBadge badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // container is the root itself, since a child search can never return the root. The
            // cast runs before the remaining lookups, so a non-ConstraintLayout root throws
            // ClassCastException even when later children are missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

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

            // Each of the three medal images is required, so the layout must contain all three IDs
            // even when fewer medals are shown.
            id = R.id.medal_first;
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

            // rootView and container are passed the same object, so getRoot and container always
            // refer to one view.
            return new PersonalProfileView6Binding((ConstraintLayout) rootView, avatarFrame, badge,
                container, ivAvatar, llMedalCount, llMedalIcon, medalFirst, medalSecond, medalThird,
                tvMedalCount, tvMobile, tvNickname);
        }
        // getResourceName expands the failed ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
