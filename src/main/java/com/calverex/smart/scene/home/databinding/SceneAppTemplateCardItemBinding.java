/*
 * Binds R.layout.scene_app_template_card_item, rooted in a ConstraintLayout, to a template icon, a
 * tag container and description and title text views. inflate builds the unattached tree and
 * passes its own root to bind. bind finds the four children by id in a fixed order. It returns the
 * binding once all are present, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;

public final class SceneAppTemplateCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTemplateIcon;

  /**
   * A LinearLayout field, so callers add or remove tag views inside it; bind only checks that it
   * exists.
   */
  @NonNull
  public final LinearLayout llTemplateTags;

  @NonNull
  public final TextView tvTemplateDesc;

  @NonNull
  public final TextView tvTemplateTitle;

  private SceneAppTemplateCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTemplateIcon, @NonNull LinearLayout llTemplateTags,
      @NonNull TextView tvTemplateDesc, @NonNull TextView tvTemplateTitle) {
    this.rootView = rootView;
    this.ivTemplateIcon = ivTemplateIcon;
    this.llTemplateTags = llTemplateTags;
    this.tvTemplateDesc = tvTemplateDesc;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneAppTemplateCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAppTemplateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root only because attachToRoot is false. Optional
    // attachment is done on the next line with addView.
    View root = inflater.inflate(R.layout.scene_app_template_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAppTemplateCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so that, on a break, it names the child that came back null.
      // Later ids are then not searched at all.
      id = R.id.iv_template_icon;
      ImageView ivTemplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateIcon == null) {
        break missingId;
      }

      id = R.id.ll_template_tags;
      LinearLayout llTemplateTags = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateTags == null) {
        break missingId;
      }

      id = R.id.tv_template_desc;
      TextView tvTemplateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDesc == null) {
        break missingId;
      }

      id = R.id.tv_template_title;
      TextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      // Reaching here means all four children were found. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SceneAppTemplateCardItemBinding((ConstraintLayout) rootView, ivTemplateIcon,
          llTemplateTags, tvTemplateDesc, tvTemplateTitle);
    }
    // Example: if iv_template_icon is present but ll_template_tags is missing, the message names
    // ll_template_tags. tv_template_desc and tv_template_title are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
