/*
 * Binds the activity_set layout to typed view fields. inflate builds the view tree from the layout
 * and passes its root to bind. bind looks up every required child by ID and either returns a
 * filled holder or throws. Only the root and nine children are kept as fields. The other views it
 * finds are checked for presence and then dropped, so the layout must still contain them.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final ShapeFrameLayout animationSwitchLayout;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final ConstraintLayout policyLayout;

  @NonNull
  public final ConstraintLayout termsLayout;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ShapeTextView rightVersion;

  @NonNull
  public final ShapeTextView tvLogOut;

  /**
   * Only stores references and checks nothing. The presence and type checks all happen in bind
   * before this is called.
   */
  public ActivitySetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adLayout,
      @NonNull ShapeFrameLayout animationSwitchLayout, @NonNull ConstraintLayout genderLayout,
      @NonNull ConstraintLayout policyLayout, @NonNull ConstraintLayout termsLayout,
      @NonNull LinearLayout flLayout, @NonNull ImageView ivReturn,
      @NonNull ShapeTextView rightVersion, @NonNull ShapeTextView tvLogOut) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.animationSwitchLayout = animationSwitchLayout;
    this.genderLayout = genderLayout;
    this.policyLayout = policyLayout;
    this.termsLayout = termsLayout;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.rightVersion = rightVersion;
    this.tvLogOut = tvLogOut;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is still used to
    // build layout params even when attaching is not wanted.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried. When one fails, it still names that view, and the
    // error message reports it.
    int id;
    // Every break jumps past this block to the throw. The only way to leave the block without
    // throwing is the return at its end.
    missingId: {
      id = R.id.cl_ad;
      // findChildViewById is generic, so a view that has the right ID but a different class fails
      // with ClassCastException at this assignment.
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cl_animation_switch;
      ShapeFrameLayout animationSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationSwitchLayout == null) {
        break missingId;
      }

      id = R.id.cl_gender;
      ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.cl_policy;
      ConstraintLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.cl_terms;
      ConstraintLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      // From here, many views are required but never stored: ivAd, ivAnimation, ivGender,
      // ivPolicy, ivTerms, ivVersion and the right_ image views. A layout lacking any of them
      // still fails to bind.
      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_policy;
      ImageView ivPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicy == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_terms;
      ImageView ivTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.right_ad;
      ImageView rightAd = ViewBindings.findChildViewById(rootView, id);
      if (rightAd == null) {
        break missingId;
      }

      id = R.id.right_gender;
      ImageView rightGender = ViewBindings.findChildViewById(rootView, id);
      if (rightGender == null) {
        break missingId;
      }

      id = R.id.right_policy;
      ImageView rightPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rightPolicy == null) {
        break missingId;
      }

      id = R.id.right_terms;
      ImageView rightTerms = ViewBindings.findChildViewById(rootView, id);
      if (rightTerms == null) {
        break missingId;
      }

      id = R.id.right_version;
      ShapeTextView rightVersion = ViewBindings.findChildViewById(rootView, id);
      if (rightVersion == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      ShapeTextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivitySetBinding((ConstraintLayout) rootView, adLayout, animationSwitchLayout,
          genderLayout, policyLayout, termsLayout, flLayout, ivReturn, rightVersion, tvLogOut);
    }
    // Lookups run in the fixed order above and stop at the first miss. For example, if both
    // cl_gender and cl_terms were absent, id would hold R.id.cl_gender and the message would end
    // in id/cl_gender.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers are not forced to catch a missing-view
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
