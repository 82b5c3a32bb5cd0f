/*
 * Binds R.layout.scene_app_card_item, rooted in a ConstraintLayout, to two image views and a title
 * text view. inflate builds the unattached tree and then calls bind. bind finds the three children
 * by id and either returns the binding or throws naming the missing id.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;

public final class SceneAppCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppEdit;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppTitle;

  private SceneAppCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppEdit, @NonNull ImageView ivAppIcon, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.ivAppEdit = ivAppEdit;
    this.ivAppIcon = ivAppIcon;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneAppCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAppCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card's own root. Adding it to parent
    // afterwards keeps the return value the same whether or not attachment was asked for.
    View root = inflater.inflate(R.layout.scene_app_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAppCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The three lookups run in this order with id set before each one. A break therefore leaves
      // id equal to the child that was not found.
      id = R.id.iv_app_edit;
      ImageView ivAppEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAppEdit == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // All three children exist at this point. Casting the root throws ClassCastException unless
      // it is a ConstraintLayout.
      return new SceneAppCardItemBinding((ConstraintLayout) rootView, ivAppEdit, ivAppIcon,
          tvAppTitle);
    }
    // Example: if iv_app_edit and iv_app_icon are present but tv_app_title is not, the message
    // names the tv_app_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
