/*
 * Binds the home page toolbar layout and exposes its badge, avatar image, two menu icons, menu
 * container, navigation wrapper and Toolbar as typed fields. bind walks the required IDs in a
 * fixed order and assigns each to id before the lookup. On a miss, the labelled block is left with
 * id naming the absent view. The layout root doubles as the content field, so content and getRoot
 * return the same LinearLayout. SceneViewPagerFragmentBinding reuses this class for the toolbar
 * included in its layout.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.uibizcomponents.scenesnav.wrapper.SceneNavWrapper;
import com.calverex.smart.widget.ThingBadge;
import com.calverex.smart.widget.ThingImageView;

public final class SceneHomePageToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingBadge badgeContainerSceneLog;

  /**
   * Same object as rootView. bind takes it from the root itself instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ThingImageView draweeViewHead;

  @NonNull
  public final ImageView ivMenuAddSmart;

  @NonNull
  public final ImageView ivMenuSceneLog;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final SceneNavWrapper navHomeName;

  @NonNull
  public final Toolbar toolbarTopView;

  private SceneHomePageToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ThingBadge badgeContainerSceneLog, @NonNull LinearLayout content,
      @NonNull ThingImageView draweeViewHead, @NonNull ImageView ivMenuAddSmart,
      @NonNull ImageView ivMenuSceneLog, @NonNull LinearLayout menuContainer,
      @NonNull SceneNavWrapper navHomeName, @NonNull Toolbar toolbarTopView) {
    this.rootView = rootView;
    this.badgeContainerSceneLog = badgeContainerSceneLog;
    this.content = content;
    this.draweeViewHead = draweeViewHead;
    this.ivMenuAddSmart = ivMenuAddSmart;
    this.ivMenuSceneLog = ivMenuSceneLog;
    this.menuContainer = menuContainer;
    this.navHomeName = navHomeName;
    this.toolbarTopView = toolbarTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneHomePageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneHomePageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Whether the view is attached is decided by
    // the flag below.
    View root = inflater.inflate(R.layout.scene_home_page_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneHomePageToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.badge_container_scene_log;
      ThingBadge badgeContainerSceneLog = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainerSceneLog == null) {
        break missingId;
      }

      // content is the root, cast rather than searched for, so it can never be the missing view
      // and never sets id. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.drawee_view_head;
      ThingImageView draweeViewHead = ViewBindings.findChildViewById(rootView, id);
      if (draweeViewHead == null) {
        break missingId;
      }

      id = R.id.iv_menu_add_smart;
      ImageView ivMenuAddSmart = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAddSmart == null) {
        break missingId;
      }

      id = R.id.iv_menu_scene_log;
      ImageView ivMenuSceneLog = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSceneLog == null) {
        break missingId;
      }

      // Each lookup searches from the root, so this order only decides which ID is reported when
      // several views are absent.
      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.nav_home_name;
      // The generic result is cast at this assignment, so a view of another type under this ID
      // fails here with ClassCastException rather than breaking out.
      SceneNavWrapper navHomeName = ViewBindings.findChildViewById(rootView, id);
      if (navHomeName == null) {
        break missingId;
      }

      id = R.id.toolbar_top_view;
      Toolbar toolbarTopView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopView == null) {
        break missingId;
      }

      // rootView and content are the same LinearLayout, so both fields point at one view.
      return new SceneHomePageToolbarBinding((LinearLayout) rootView, badgeContainerSceneLog,
          content, draweeViewHead, ivMenuAddSmart, ivMenuSceneLog, menuContainer, navHomeName,
          toolbarTopView);
    }
    // Example: if the badge and avatar are found but iv_menu_add_smart is not, the block breaks
    // with id set to that ID. getResourceName turns it into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
