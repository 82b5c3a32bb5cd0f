/*
 * All bindings are built through bind: both inflate overloads end there, and bind looks up
 * card_manual under the root. bind throws NullPointerException when that child is missing. It also
 * casts the root, so a root of any other type throws ClassCastException.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.uibizcomponents.oneClickGo.wrapper.OneClickGoWrapper;

/** Binding for R.layout.thing_scene_manual_card_manage_v6: the tap-to-run card component under a FrameLayout root. */
public final class ThingSceneManualCardManageV6Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OneClickGoWrapper cardManual;

  private ThingSceneManualCardManageV6Binding(@NonNull FrameLayout rootView, @NonNull OneClickGoWrapper cardManual) {
    this.rootView = rootView;
    this.cardManual = cardManual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingSceneManualCardManageV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThingSceneManualCardManageV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. The parent's layout params still
    // apply, and bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.thing_scene_manual_card_manage_v6, parent, false);
    // Passing attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingSceneManualCardManageV6Binding bind(@NonNull View rootView) {
    int id = R.id.card_manual;
    OneClickGoWrapper cardManual = ViewBindings.findChildViewById(rootView, id);
    if (cardManual == null) {
      // The message names the resource, in the form "package:id/card_manual".
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ThingSceneManualCardManageV6Binding((FrameLayout) rootView, cardManual);
  }
}
