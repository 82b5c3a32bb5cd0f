/*
 * Wraps the personal_item_third_service_multi layout, whose root is itself a GridLineaLayout. bind
 * needs no child lookup. It casts the root and exposes the same object both through getRoot and as
 * layoutThirdMultipart.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.view.GridLineaLayout;

public final class PersonalItemThirdServiceMultiBinding implements ViewBinding {
    @NonNull
    private final GridLineaLayout rootView;

    @NonNull
    public final GridLineaLayout layoutThirdMultipart;

    private PersonalItemThirdServiceMultiBinding(@NonNull GridLineaLayout rootView,
            @NonNull GridLineaLayout layoutThirdMultipart) {
        this.rootView = rootView;
        this.layoutThirdMultipart = layoutThirdMultipart;
    }

    @Override
    @NonNull
    public GridLineaLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalItemThirdServiceMultiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalItemThirdServiceMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root for bind. Attaching afterwards requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.personal_item_third_service_multi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalItemThirdServiceMultiBinding bind(@NonNull View rootView) {
        // bind checks for null explicitly and throws with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a GridLineaLayout throws ClassCastException here.
        GridLineaLayout layoutThirdMultipart = (GridLineaLayout) rootView;
        return new PersonalItemThirdServiceMultiBinding( (GridLineaLayout) rootView, layoutThirdMultipart);
    }
}
