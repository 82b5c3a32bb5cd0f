/*
 * Binds R.layout.empty_item, whose root is a LinearLayout, to fields for three text views plus the
 * root itself under a second name. inflate builds the view tree without attaching it first, then
 * passes the inflated root to bind. bind either returns a binding or throws naming the missing id.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAutomationEmpty;

  @NonNull
  public final TextView tvAddScene;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvNoScene;

  private EmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAutomationEmpty, @NonNull TextView tvAddScene,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvNoScene) {
    this.rootView = rootView;
    this.llAutomationEmpty = llAutomationEmpty;
    this.tvAddScene = tvAddScene;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvNoScene = tvNoScene;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent, which
    // bind depends on.
    View root = inflater.inflate(R.layout.empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llAutomationEmpty is the root view itself, so it needs no lookup and cannot be missing. It
      // only fails if the root is not a LinearLayout, which raises ClassCastException here before
      // any id check.
      LinearLayout llAutomationEmpty = (LinearLayout) rootView;

      // The three text views are searched for under the root in this order. id is updated before
      // each search so the exception below reports the one that was absent.
      id = R.id.tv_add_scene;
      TextView tvAddScene = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScene == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_scene;
      TextView tvNoScene = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScene == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and llAutomationEmpty always refer to
      // one view.
      return new EmptyItemBinding((LinearLayout) rootView, llAutomationEmpty, tvAddScene,
          tvEmptyTitle, tvNoScene);
    }
    // Example: if only tv_no_scene is missing, the first two lookups succeed and the message names
    // the tv_no_scene entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
