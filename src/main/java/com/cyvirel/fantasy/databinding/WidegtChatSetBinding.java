/*
 * Binds the widegt_chat_set layout, whose root is a FrameLayout, and exposes its filter image and
 * name label. bind also requires a cl_content ConstraintLayout to be present but does not keep it.
 * inflate inflates the layout, optionally attaches it, and delegates to bind.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * The cl_content container is checked in bind but has no field here; callers reach it only through
 * getRoot.
 */
public final class WidegtChatSetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ShapeTextView tvName;

  /**
   * Building this directly skips the cl_content check that bind makes.
   */
  public WidegtChatSetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFilter,
      @NonNull ShapeTextView tvName) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidegtChatSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidegtChatSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce LayoutParams. Attaching is done with addView, so bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.widegt_chat_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidegtChatSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failing lookup breaks out with id set to that child. A missing cl_content is
      // reported before either stored view is searched.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new WidegtChatSetBinding((FrameLayout) rootView, ivFilter, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
