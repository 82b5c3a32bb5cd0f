/*
 * Binds the single-row layout of the service card: inflate reads it and may add it to the parent,
 * and bind finds the single-item stub and checks it. The root is a LinearLayout that also serves
 * as layoutThirdSingle.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub;

/** The third-party service card's single row: a layout holding the single-item stub. */
public final class PersonalItemThirdServiceSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutThirdSingle;

    @NonNull
    public final PersonalThirdPartySingleItemViewStub thirdSingleStub;

    private PersonalItemThirdServiceSingleBinding(@NonNull LinearLayout rootView,
            @NonNull PersonalThirdPartySingleItemViewStub thirdSingleStub) {
        this.rootView = rootView;
        // layoutThirdSingle is the root itself, not a child, so both fields point at one view.
        this.layoutThirdSingle = rootView;
        this.thirdSingleStub = thirdSingleStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalItemThirdServiceSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root reaches bind as it is; with attachToParent true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.personal_item_third_service_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalItemThirdServiceSingleBinding bind(@NonNull View rootView) {
        PersonalThirdPartySingleItemViewStub thirdSingleStub = rootView.findViewById(R.id.third_single_stub);
        // A layout without third_single_stub throws here, naming the id, instead of leaving the
        // stub field null.
        if (thirdSingleStub == null) {
            throw new NullPointerException("Missing required view with ID: third_single_stub");
        }
        return new PersonalItemThirdServiceSingleBinding((LinearLayout) rootView, thirdSingleStub);
    }
}
