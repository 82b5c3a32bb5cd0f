/*
 * Binds one grid cell of the service card in template 6: badge, icon and name under a LinearLayout
 * root, the same fields as the default-template cell. inflate reads the layout unattached, adds it
 * to the parent on request and returns bind's result.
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

public final class PersonalThirdPartyMultiItemView6Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ThingBadge badge;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private PersonalThirdPartyMultiItemView6Binding(@NonNull LinearLayout rootView, @NonNull ThingBadge badge, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.badge = badge;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalThirdPartyMultiItemView6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.personal_third_party_multi_item_view6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalThirdPartyMultiItemView6Binding bind(@NonNull View rootView) {
        // Each view is passed on as findViewById returns it, without a null check, unlike the stub
        // bindings; a root that is not a LinearLayout makes the cast throw.
        return new PersonalThirdPartyMultiItemView6Binding((LinearLayout) rootView, rootView.findViewById(R.id.badge), rootView.findViewById(R.id.iv_icon), rootView.findViewById(R.id.tv_name));
    }
}
