/*
 * Binds the inflated activity_gems_list layout to its root ConstraintLayout and five descendant
 * views. The inflate overloads create the view tree and defer to bind, which finds each required
 * view by ID in a fixed order and throws, naming the first one absent. On success the constructor
 * stores the found views in final fields that the caller reads.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityGemsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ShapeTextView tvTime;

  @NonNull
  public final ShapeTextView tvType;

  /**
   * Receives views already located by bind and stores them without checks.
   */
  public ActivityGemsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout flLayout,
      @NonNull ImageView ivReturn, @NonNull ShapeTextView tvTime, @NonNull ShapeTextView tvType) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gems_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGemsListBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each break exits with id holding the lookup that failed, so the message below names that
    // view; the block returns only when all six lookups succeed.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ShapeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind accepts only a tree whose root is that type, and
      // the cast happens after every child was found.
      return new ActivityGemsListBinding((ConstraintLayout) rootView, flContainer, flLayout,
          ivReturn, tvTime, tvType);
    }
    // Converts the failing ID into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
