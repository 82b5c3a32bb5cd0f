/*
 * Wraps R.layout.scene_app_tab_fragment_content, whose root is itself a RecyclerView. It exposes
 * that root both through getRoot and through rvAppTab. inflate builds the view unattached and bind
 * wraps it without any id lookups.
 */
package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.scene.home.R;

public final class SceneAppTabFragmentContentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAppTab;

  private SceneAppTabFragmentContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvAppTab) {
    this.rootView = rootView;
    this.rvAppTab = rvAppTab;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneAppTabFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAppTabFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RecyclerView itself, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.scene_app_tab_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAppTabFragmentContentBinding bind(@NonNull View rootView) {
    // A null root is rejected here with its parameter name, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so no child lookup is done and rvAppTab can never be missing. A
    // root of another class throws ClassCastException here.
    RecyclerView rvAppTab = (RecyclerView) rootView;

    // Both constructor arguments are the same object, so getRoot() and rvAppTab always return one
    // view.
    return new SceneAppTabFragmentContentBinding((RecyclerView) rootView, rvAppTab);
  }
}
