/*
 * Binds the third-party service card's layout to a typed object: inflate reads the layout, adds it
 * to the parent when asked, then hands the root to bind, which looks up the section stub and stops
 * if it is absent. The root is kept as a ViewGroup.
 */
package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyViewStub;

/** The third-party service card: its section stub (title, more-services link), into which the rows go. */
public final class PersonalItemThirdServiceBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final PersonalThirdPartyViewStub layoutThirdTitleStub;

    private PersonalItemThirdServiceBinding(@NonNull ViewGroup rootView,
            @NonNull PersonalThirdPartyViewStub layoutThirdTitleStub) {
        this.rootView = rootView;
        this.layoutThirdTitleStub = layoutThirdTitleStub;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalItemThirdServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root; attaching
        // happens separately. With attachToParent true the parent must be non-null, or addView
        // throws.
        View root = inflater.inflate(R.layout.personal_item_third_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalItemThirdServiceBinding bind(@NonNull View rootView) {
        PersonalThirdPartyViewStub layoutThirdTitleStub = rootView.findViewById(R.id.layout_third_title_stub);
        // A layout without the stub throws here with its id named, so the public field is never
        // null.
        if (layoutThirdTitleStub == null) {
            throw new NullPointerException("Missing required view with ID: layout_third_title_stub");
        }
        return new PersonalItemThirdServiceBinding((ViewGroup) rootView, layoutThirdTitleStub);
    }
}
