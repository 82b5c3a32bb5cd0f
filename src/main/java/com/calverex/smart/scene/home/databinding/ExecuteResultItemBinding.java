/*
 * Binds R.layout.execute_result_item, whose root is a RelativeLayout, to eleven typed child views.
 * These include a status frame and row, a status icon, a success image, a rotating image, a
 * progress bar and four text views. inflate produces the unattached view tree and optionally adds
 * it to a parent, then hands it to bind. bind finds every child by id in a fixed order. It builds
 * the binding only when all eleven are present; otherwise it throws, naming the first absent id.
 * Callers keep the returned instance and reach each view through its field, with getRoot giving
 * the row container.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.uispecs.component.IconView;
import com.calverex.smart.uispecs.component.rotateImg.RotateImage;
import com.calverex.smart.widget.ThingGlideImageView;
import com.calverex.smart.widget.ThingTextView;

public final class ExecuteResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flExecuteStatus;

  @NonNull
  public final ThingGlideImageView ivActionIcon;

  @NonNull
  public final IconView ivExecuteStatus;

  @NonNull
  public final ImageView ivExecuteSuc;

  @NonNull
  public final RotateImage ivRotate;

  @NonNull
  public final LinearLayout llExecuteStatus;

  @NonNull
  public final ProgressBar pbSceneExecute;

  @NonNull
  public final TextView tvActionDescription;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvExecuteStatus;

  @NonNull
  public final ThingTextView tvSecondCaption;

  private ExecuteResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flExecuteStatus, @NonNull ThingGlideImageView ivActionIcon,
      @NonNull IconView ivExecuteStatus, @NonNull ImageView ivExecuteSuc,
      @NonNull RotateImage ivRotate, @NonNull LinearLayout llExecuteStatus,
      @NonNull ProgressBar pbSceneExecute, @NonNull TextView tvActionDescription,
      @NonNull TextView tvActionName, @NonNull TextView tvExecuteStatus,
      @NonNull ThingTextView tvSecondCaption) {
    this.rootView = rootView;
    this.flExecuteStatus = flExecuteStatus;
    this.ivActionIcon = ivActionIcon;
    this.ivExecuteStatus = ivExecuteStatus;
    this.ivExecuteSuc = ivExecuteSuc;
    this.ivRotate = ivRotate;
    this.llExecuteStatus = llExecuteStatus;
    this.pbSceneExecute = pbSceneExecute;
    this.tvActionDescription = tvActionDescription;
    this.tvActionName = tvActionName;
    this.tvExecuteStatus = tvExecuteStatus;
    this.tvSecondCaption = tvSecondCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExecuteResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not turned into layout
    // params. Whoever later adds getRoot() to a container supplies them instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExecuteResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated RelativeLayout, not the parent.
    // Attachment, if requested, is a plain addView on the next line.
    View root = inflater.inflate(R.layout.execute_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExecuteResultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step first records the id, then searches the root's descendants for it. On a null
      // result the break leaves the block with id still pointing at the failed lookup. A lookup
      // that finds a view of the wrong class fails with ClassCastException at the assignment
      // instead.
      id = R.id.fl_execute_status;
      FrameLayout flExecuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (flExecuteStatus == null) {
        break missingId;
      }

      id = R.id.iv_action_icon;
      ThingGlideImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.iv_execute_status;
      IconView ivExecuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivExecuteStatus == null) {
        break missingId;
      }

      id = R.id.iv_execute_suc;
      ImageView ivExecuteSuc = ViewBindings.findChildViewById(rootView, id);
      if (ivExecuteSuc == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      RotateImage ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ll_execute_status;
      LinearLayout llExecuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (llExecuteStatus == null) {
        break missingId;
      }

      id = R.id.pb_scene_execute;
      ProgressBar pbSceneExecute = ViewBindings.findChildViewById(rootView, id);
      if (pbSceneExecute == null) {
        break missingId;
      }

      id = R.id.tv_action_description;
      TextView tvActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDescription == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tv_execute_status;
      TextView tvExecuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExecuteStatus == null) {
        break missingId;
      }

      id = R.id.tv_second_caption;
      ThingTextView tvSecondCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCaption == null) {
        break missingId;
      }

      // Reaching here means all eleven lookups returned non-null views. The cast of rootView
      // throws ClassCastException if the layout root is not a RelativeLayout.
      return new ExecuteResultItemBinding((RelativeLayout) rootView, flExecuteStatus, ivActionIcon,
          ivExecuteStatus, ivExecuteSuc, ivRotate, llExecuteStatus, pbSceneExecute,
          tvActionDescription, tvActionName, tvExecuteStatus, tvSecondCaption);
    }
    // Example: if fl_execute_status through ll_execute_status are found but pb_scene_execute is
    // not, the search stops there. tv_action_description and later ids are never looked up, and
    // the message names pb_scene_execute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
