/*
 * Binds the view tree of R.layout.device_filter_item, whose root must be a CardView, to typed
 * fields for its icon, check mark, content container and title. Both inflate overloads end in
 * bind, which finds each child by id. bind then either builds an instance or throws, naming the
 * first id it could not find.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.widget.ThingGlideImageView;
import com.calverex.smart.widget.ThingTextView;

public final class DeviceFilterItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ThingGlideImageView imgSdvIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final ThingTextView tvTitle;

  private DeviceFilterItemBinding(@NonNull CardView rootView,
      @NonNull ThingGlideImageView imgSdvIcon, @NonNull ImageView ivCheck,
      @NonNull ConstraintLayout rootContent, @NonNull ThingTextView tvTitle) {
    this.rootView = rootView;
    this.imgSdvIcon = imgSdvIcon;
    this.ivCheck = ivCheck;
    this.rootContent = rootContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater returns the parent instead of the inflated
    // view when it attaches, and bind must receive the layout's own root. A non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.device_filter_item, parent, false);
    // Attaching by hand afterwards appends the new view as the parent's last child, so asking for
    // attachment changes nothing about what bind sees.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFilterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that came back
      // null. Lookups run top to bottom, and the first missing view ends the search.
      id = R.id.img_sdv_icon;
      ThingGlideImageView imgSdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSdvIcon == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.root_content;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThingTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DeviceFilterItemBinding((CardView) rootView, imgSdvIcon, ivCheck, rootContent,
          tvTitle);
    }
    // Example: if iv_check is absent, imgSdvIcon was already found, id holds R.id.iv_check, and
    // the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
