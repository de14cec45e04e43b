/*
 * Binds the message style layout: a ConstraintLayout root with left and right ShapeTextViews,
 * their holder ShapeTextViews and a plain View divider. bind requires eight children, including
 * cl_top and two Guidelines that get no field. If any is missing it throws a NullPointerException
 * with the resource name of the first one absent.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class LayoutMsgStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * leftText and rightText are bound from the ids left and right, not from ids named after the
   * fields.
   */
  @NonNull
  public final ShapeTextView leftText;

  @NonNull
  public final ShapeTextView leftHolder;

  @NonNull
  public final ShapeTextView rightText;

  @NonNull
  public final ShapeTextView rightHolder;

  /**
   * divider is the view with id s1, typed only as View, so no subclass methods are available
   * through it.
   */
  @NonNull
  public final View divider;

  public LayoutMsgStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView leftText, @NonNull ShapeTextView leftHolder,
      @NonNull ShapeTextView rightText, @NonNull ShapeTextView rightHolder,
      @NonNull View divider) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.leftHolder = leftHolder;
    this.rightText = rightText;
    this.rightHolder = rightHolder;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent, if any, only shapes layout params; attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_msg_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // The check order is cl_top, guide_end, guide_start, left, left_holder, right, right_holder,
    // s1. With guide_start and s1 both absent, the message names guide_start.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.left;
      ShapeTextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_holder;
      ShapeTextView leftHolder = ViewBindings.findChildViewById(rootView, id);
      if (leftHolder == null) {
        break missingId;
      }

      id = R.id.right;
      ShapeTextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_holder;
      ShapeTextView rightHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightHolder == null) {
        break missingId;
      }

      id = R.id.s1;
      View s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      // The arguments map left to leftText and s1 to divider; the cast needs the layout root to be
      // a ConstraintLayout, or a ClassCastException follows.
      return new LayoutMsgStyleBinding((ConstraintLayout) rootView, left, leftHolder, right,
          rightHolder, s1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
