/*
 * Binds the scene pager fragment layout: an entry container, a scene tab wrapper, an included
 * toolbar and a ViewPager for the scene list. bind checks each child in order. For the toolbar, it
 * finds the root by the include ID and delegates to SceneHomePageToolbarBinding.bind. The
 * toolbar's views are therefore reached through a nested binding and are not exposed directly.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.uibizcomponents.scenesTab.wrapper.SceneScenesTabWrapper;

public final class SceneViewPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aiHomeEntryContainer;

  @NonNull
  public final SceneScenesTabWrapper tabScene;

  /**
   * A nested binding, not a view. Its views are reached through it, for example
   * toolbar.ivMenuSceneLog.
   */
  @NonNull
  public final SceneHomePageToolbarBinding toolbar;

  @NonNull
  public final ViewPager vpSceneList;

  private SceneViewPagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout aiHomeEntryContainer, @NonNull SceneScenesTabWrapper tabScene,
      @NonNull SceneHomePageToolbarBinding toolbar, @NonNull ViewPager vpSceneList) {
    this.rootView = rootView;
    this.aiHomeEntryContainer = aiHomeEntryContainer;
    this.tabScene = tabScene;
    this.toolbar = toolbar;
    this.vpSceneList = vpSceneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_view_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPagerFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ai_home_entry_container;
      FrameLayout aiHomeEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiHomeEntryContainer == null) {
        break missingId;
      }

      id = R.id.tab_scene;
      SceneScenesTabWrapper tabScene = ViewBindings.findChildViewById(rootView, id);
      if (tabScene == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the include's root is needed here. The nested bind
      // casts it to LinearLayout.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If a toolbar child is absent, the nested bind throws its own NullPointerException naming
      // that child. The exception leaves this method directly instead of breaking out of the
      // block, and vp_scene_list is never checked.
      SceneHomePageToolbarBinding binding_toolbar = SceneHomePageToolbarBinding.bind(toolbar);

      id = R.id.vp_scene_list;
      ViewPager vpSceneList = ViewBindings.findChildViewById(rootView, id);
      if (vpSceneList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded and the nested toolbar binding was built.
      return new SceneViewPagerFragmentBinding((LinearLayout) rootView, aiHomeEntryContainer,
          tabScene, binding_toolbar, vpSceneList);
    }
    // id names whichever of this layout's four IDs was missing, for example R.id.tab_scene when
    // the tab wrapper is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
