/*
 * Binds the default-template single row of the service card: badge, arrow, icon and name under a
 * LinearLayout root. Here ivArrow is a TextView, unlike the template-6 row. inflate reads the
 * layout unattached, may add it to the parent and hands the root to bind.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.widget.ThingBadge;

public final class PersonalThirdPartySingleItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ThingBadge badge;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * Only stores the views; every lookup happens in bind.
     */
    private PersonalThirdPartySingleItemViewBinding(@NonNull LinearLayout rootView, @NonNull ThingBadge badge, @NonNull TextView ivArrow,
            @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.badge = badge;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalThirdPartySingleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's root; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.personal_third_party_single_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalThirdPartySingleItemViewBinding bind(@NonNull View rootView) {
        // The views go in exactly as findViewById returns them, unchecked; a root other than a
        // LinearLayout makes the cast throw.
        return new PersonalThirdPartySingleItemViewBinding((LinearLayout) rootView, rootView.findViewById(R.id.badge), rootView.findViewById(R.id.iv_arrow),
            rootView.findViewById(R.id.iv_icon), rootView.findViewById(R.id.tv_name));
    }
}
