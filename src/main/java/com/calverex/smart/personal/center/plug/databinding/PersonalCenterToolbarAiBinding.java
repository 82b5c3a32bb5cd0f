/*
 * Wraps the personal_center_toolbar_ai layout, whose root view is itself a ThingTextView, so no
 * child lookup is needed. inflate builds the tree and passes its root to bind, which casts that
 * root and stores the same object as both rootView and ivMenuAi.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.widget.ThingTextView;

public final class PersonalCenterToolbarAiBinding implements ViewBinding {
    @NonNull
    private final ThingTextView rootView;

    @NonNull
    public final ThingTextView ivMenuAi;

    private PersonalCenterToolbarAiBinding(@NonNull ThingTextView rootView,
            @NonNull ThingTextView ivMenuAi) {
        this.rootView = rootView;
        this.ivMenuAi = ivMenuAi;
    }

    @Override
    @NonNull
    public ThingTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalCenterToolbarAiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalCenterToolbarAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root rather than parent. Attaching
        // is done separately, so attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.personal_center_toolbar_ai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalCenterToolbarAiBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException instead of producing a
        // binding.
        ThingTextView ivMenuAi = (ThingTextView) rootView;
        return new PersonalCenterToolbarAiBinding((ThingTextView) rootView, ivMenuAi);
    }
}
