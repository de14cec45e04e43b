/*
 * Holds typed references to four required views of the activity_feed_msg layout plus its
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which finds each
 * view by ID in order and throws naming the first one absent, so any returned instance has only
 * non-null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ActivityFeedMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ShapeFrameLayout ivClear;

  @NonNull
  public final ImageView ivReturn;

  public ActivityFeedMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout flLayout,
      @NonNull ShapeFrameLayout ivClear, @NonNull ImageView ivReturn) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flLayout = flLayout;
    this.ivClear = ivClear;
    this.ivReturn = ivReturn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's LayoutParams can be built. attachToRoot is false so
    // root stays the inflated view, and attaching happens below only when requested.
    View root = inflater.inflate(R.layout.activity_feed_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedMsgBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a break jumps past the constructor it holds the missing
    // view's ID.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Example: if fl_container exists but fl_layout does not, id is R.id.fl_layout when the
      // block exits.
      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ShapeFrameLayout ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityFeedMsgBinding((ConstraintLayout) rootView, flContainer, flLayout, ivClear,
          ivReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
