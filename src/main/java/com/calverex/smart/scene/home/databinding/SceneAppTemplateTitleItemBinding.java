/*
 * Wraps the scene_app_template_title_item layout, whose root is itself a TextView, so callers get
 * it typed without any child lookup. Both inflate overloads end in bind, which only casts the
 * root.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.scene.home.R;

public final class SceneAppTemplateTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SceneAppTemplateTitleItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneAppTemplateTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAppTemplateTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and is told not to attach. Attaching
    // is done below, only when the caller asks for it.
    View root = inflater.inflate(R.layout.scene_app_template_title_item, parent, false);
    // Attaching needs a non-null parent. The one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAppTemplateTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so there are no children to find. A root of any other type fails
    // this cast with ClassCastException.
    return new SceneAppTemplateTitleItemBinding((TextView) rootView);
  }
}
