/*
 * Binds the manual scene card used for managing scenes: a CardView root with a checkbox, icon,
 * inner ConstraintLayout, action count text and title. inflate creates the tree and passes the
 * root to bind. bind resolves the five child IDs in order and either returns a binding whose
 * fields are all non-null or throws naming the first ID not found.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.widget.ThingGlideImageView;
import com.calverex.smart.widget.ThingTextView;

public final class ThingSceneManualCardManageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBoxWithAnim cbLinkage;

  @NonNull
  public final ThingGlideImageView imgSdvIcon;

  /**
   * An inner container found by its own ID, distinct from the CardView root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final ThingTextView tvActionNum;

  @NonNull
  public final ThingTextView tvTitle;

  private ThingSceneManualCardManageBinding(@NonNull CardView rootView,
      @NonNull CheckBoxWithAnim cbLinkage, @NonNull ThingGlideImageView imgSdvIcon,
      @NonNull ConstraintLayout rootContent, @NonNull ThingTextView tvActionNum,
      @NonNull ThingTextView tvTitle) {
    this.rootView = rootView;
    this.cbLinkage = cbLinkage;
    this.imgSdvIcon = imgSdvIcon;
    this.rootContent = rootContent;
    this.tvActionNum = tvActionNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingSceneManualCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThingSceneManualCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching follows separately, so the flag
    // is honoured on its own.
    View root = inflater.inflate(R.layout.thing_scene_manual_card_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingSceneManualCardManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.cb_linkage;
      // The checkbox is resolved first, so a layout missing several views reports cb_linkage
      // before any other.
      CheckBoxWithAnim cbLinkage = ViewBindings.findChildViewById(rootView, id);
      if (cbLinkage == null) {
        break missingId;
      }

      id = R.id.img_sdv_icon;
      ThingGlideImageView imgSdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSdvIcon == null) {
        break missingId;
      }

      id = R.id.root_content;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tv_action_num;
      ThingTextView tvActionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActionNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThingTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null. The root cast requires the layout
      // root to be a CardView.
      return new ThingSceneManualCardManageBinding((CardView) rootView, cbLinkage, imgSdvIcon,
          rootContent, tvActionNum, tvTitle);
    }
    // Example: with the checkbox, icon and root_content present but tv_action_num absent, the
    // fourth check breaks out. id then equals R.id.tv_action_num, and the exception message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
