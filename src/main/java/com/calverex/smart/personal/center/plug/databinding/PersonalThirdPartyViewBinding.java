/*
 * Binds the default-template view holding a background image, name, more-service title and arrow
 * under a LinearLayout root; the arrow is a TextView here, an ImageView in template 6. inflate
 * reads the layout unattached, may add it to the parent, then calls bind.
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

public final class PersonalThirdPartyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView tvMoreServiceTitle;

    @NonNull
    public final TextView tvName;

    /**
     * Only stores the views; every lookup happens in bind.
     */
    private PersonalThirdPartyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ivArrow, @NonNull ImageView ivBackground, @NonNull TextView tvMoreServiceTitle, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivBackground = ivBackground;
        this.tvMoreServiceTitle = tvMoreServiceTitle;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalThirdPartyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's root; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.personal_third_party_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalThirdPartyViewBinding bind(@NonNull View rootView) {
        // Views are passed on unchecked, as findViewById returns them; a root that is not a
        // LinearLayout makes the cast throw.
        return new PersonalThirdPartyViewBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_arrow), rootView.findViewById(R.id.iv_background), rootView.findViewById(R.id.tv_more_service_title), rootView.findViewById(R.id.tv_name));
    }
}
