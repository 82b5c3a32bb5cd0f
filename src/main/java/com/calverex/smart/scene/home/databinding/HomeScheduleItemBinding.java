/*
 * Binds R.layout.home_schedule_item, rooted in a ConstraintLayout, to fields for two line views,
 * an icon and a title and subtitle. inflate creates the unattached tree and calls bind, which
 * finds all five children by id. bind returns the binding or throws a NullPointerException that
 * names the first missing id.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.widget.ThingGlideImageView;
import com.calverex.smart.widget.ThingTextView;

public final class HomeScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds
   * for topVerticalLine.
   */
  @NonNull
  public final View bottomVerticalLine;

  @NonNull
  public final ThingGlideImageView sdvIcon;

  @NonNull
  public final View topVerticalLine;

  @NonNull
  public final ThingTextView tvScheduleSubtitle;

  @NonNull
  public final ThingTextView tvScheduleTitle;

  private HomeScheduleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomVerticalLine, @NonNull ThingGlideImageView sdvIcon,
      @NonNull View topVerticalLine, @NonNull ThingTextView tvScheduleSubtitle,
      @NonNull ThingTextView tvScheduleTitle) {
    this.rootView = rootView;
    this.bottomVerticalLine = bottomVerticalLine;
    this.sdvIcon = sdvIcon;
    this.topVerticalLine = topVerticalLine;
    this.tvScheduleSubtitle = tvScheduleSubtitle;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is what gets returned because attachToRoot is false. This is what lets
    // bind cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.home_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScheduleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, each setting id first. If both line views were missing, only
      // bottom_vertical_line would be reported, because the search stops at the first failure.
      id = R.id.bottom_vertical_line;
      View bottomVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomVerticalLine == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      ThingGlideImageView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.top_vertical_line;
      View topVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (topVerticalLine == null) {
        break missingId;
      }

      id = R.id.tv_schedule_subtitle;
      ThingTextView tvScheduleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      ThingTextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new HomeScheduleItemBinding((ConstraintLayout) rootView, bottomVerticalLine, sdvIcon,
          topVerticalLine, tvScheduleSubtitle, tvScheduleTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
