/*
 * Binds the chat style screen's layout to typed references of its root, pager, style widget and
 * controls. The two inflate methods create the view tree from the layout resource and hand its
 * root to bind. bind checks every required id under that root in a fixed order, stops at the first
 * one absent, and otherwise builds an instance whose final fields point into that tree. Any
 * mismatch between the layout and these lookups surfaces once, at bind time, as an exception
 * naming the absent id.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy.ui.chat.MsgStyleWidget;

/**
 * Immutable holder of the bound views; nothing here keeps state between calls, so each binding
 * refers only to the tree it was built from.
 */
public final class ActivityChatStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ShapeConstraintLayout reset;

  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final MsgStyleWidget styleWidget;

  @NonNull
  public final ShapeTextView tvRole;

  @NonNull
  public final ShapeTextView tvUser;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityChatStyleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout flLayout,
      @NonNull ImageFilterView ivFilter, @NonNull ImageView ivReturn,
      @NonNull ShapeConstraintLayout reset, @NonNull ShapeTextView save,
      @NonNull MsgStyleWidget styleWidget, @NonNull ShapeTextView tvRole,
      @NonNull ShapeTextView tvUser, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivFilter = ivFilter;
    this.ivReturn = ivReturn;
    this.reset = reset;
    this.save = save;
    this.styleWidget = styleWidget;
    this.tvRole = tvRole;
    this.tvUser = tvUser;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that the same root is bound in both cases; the
    // parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_chat_style, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but the parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      // Required for binding to succeed but not stored: the reference goes out of scope once the
      // null check passes.
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.reset;
      ShapeConstraintLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.style_widget;
      MsgStyleWidget styleWidget = ViewBindings.findChildViewById(rootView, id);
      if (styleWidget == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      // Presence-only check as with iv_reset; a layout without this id cannot be bound even though
      // no field exposes it.
      ShapeTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_role;
      ShapeTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_user;
      ShapeTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The view found under the id vp is the one exposed as the viewPager field.
      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; the root is cast to FrameLayout, which
      // throws for a layout with a different root type.
      return new ActivityChatStyleBinding((FrameLayout) rootView, flLayout, ivFilter, ivReturn,
          reset, save, styleWidget, tvRole, tvUser, viewPager);
    }
    // id still holds the last id tried; for example, a layout lacking style_widget yields a
    // message ending in the package, then id/style_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
