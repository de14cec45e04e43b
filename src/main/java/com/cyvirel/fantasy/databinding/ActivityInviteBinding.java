/*
 * Binds the invite screen's layout to typed view references. inflate loads
 * R.layout.activity_invite and passes its root to bind. bind resolves every required child by ID,
 * one at a time, and builds an instance that keeps ten of them. If any ID is absent, bind throws
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * view. getRoot hands back the ConstraintLayout root, which callers attach as the screen's
 * content.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Instances only hold references: every field is final and set once by the constructor, so a
 * binding stays tied to the one hierarchy it was built from.
 */
public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts the root view to
   * that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView copy;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final ShapeTextView tvInviteCode;

  @NonNull
  public final ShapeTextView tvTip1;

  @NonNull
  public final ShapeTextView tvTip2;

  /**
   * Stores the references without checking them. Several parameters share a type, such as copy,
   * save, tvInviteCode, tvTip1 and tvTip2, so swapping two of them still compiles but wires the
   * wrong views. bind passes them in the declared order.
   */
  public ActivityInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView copy, @NonNull LinearLayout flLayout, @NonNull FrameLayout flTop,
      @NonNull ImageView ivReturn, @NonNull LinearLayout llCopy,
      @NonNull ShapeTextView save, @NonNull ShapeTextView tvInviteCode,
      @NonNull ShapeTextView tvTip1, @NonNull ShapeTextView tvTip2) {
    this.rootView = rootView;
    this.copy = copy;
    this.flLayout = flLayout;
    this.flTop = flTop;
    this.ivReturn = ivReturn;
    this.llCopy = llCopy;
    this.save = save;
    this.tvInviteCode = tvInviteCode;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no LayoutParams from a parent until it is added
   * to one.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below only on request. When attachToParent is
    // true, parent must be non-null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails it still holds the ID that was
    // not found.
    int id;
    // Every break leaves this labeled block and skips the return, so the lookups' order decides
    // which missing ID is reported. The label and the String missingId below do not clash, because
    // Java keeps labels in their own namespace.
    missingId: {
      id = R.id.button_copy_invite_code;
      // findChildViewById searches the children of rootView. The assignment's implicit cast throws
      // ClassCastException if the view found is not an ImageView.
      ImageView buttonCopyInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyInviteCode == null) {
        break missingId;
      }

      // The tip containers, rule images and bottom bar must also be present, each with its
      // declared type, or bind fails before reaching the return.
      id = R.id.cl_tip_1;
      ShapeConstraintLayout clTip1 = ViewBindings.findChildViewById(rootView, id);
      if (clTip1 == null) {
        break missingId;
      }

      id = R.id.cl_tip_2;
      ShapeConstraintLayout clTip2 = ViewBindings.findChildViewById(rootView, id);
      if (clTip2 == null) {
        break missingId;
      }

      id = R.id.copy;
      ShapeTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_rule_1;
      ImageView ivRule1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRule1 == null) {
        break missingId;
      }

      id = R.id.iv_rule_2;
      ImageView ivRule2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRule2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ShapeLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      ShapeTextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      ShapeTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      ShapeTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInviteBinding((ConstraintLayout) rootView, copy, flLayout, flTop,
          ivReturn, llCopy, save, tvInviteCode, tvTip1, tvTip2);
    }
    // Example: if all views before save exist and save is absent, id still holds R.id.save.
    // getResourceName turns it into a package:id/save style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
