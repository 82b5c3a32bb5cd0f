/*
 * Wraps R.layout.scene_app_tab_fragment, whose root must be a FrameLayout and which exposes no
 * child views. inflate builds it unattached, optionally adds it to a parent, and calls bind, which
 * only checks for null and casts.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.scene.home.R;

public final class SceneAppTabFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SceneAppTabFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneAppTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAppTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated FrameLayout as the return value; the parent would otherwise be what
    // reaches bind.
    View root = inflater.inflate(R.layout.scene_app_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAppTabFragmentBinding bind(@NonNull View rootView) {
    // No child lookups exist, so a null root is the only case reported by name. A non-null root of
    // another class fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SceneAppTabFragmentBinding((FrameLayout) rootView);
  }
}
