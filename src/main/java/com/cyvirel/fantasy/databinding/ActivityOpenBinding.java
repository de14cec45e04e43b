/*
 * Wraps the views of the activity_open layout and exposes two ConstraintLayout sections, a
 * ShapeTextView, two buttons and a TextView. inflate builds the tree and calls bind, which
 * verifies nine child IDs in order. It constructs the binding from six of them and the
 * ConstraintLayout root. If any ID is absent, bind stops at it and throws a NullPointerException
 * carrying its resource name.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityOpenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoad;

  @NonNull
  public final ConstraintLayout clLogin;

  /**
   * Held as a ShapeTextView; bind assigns whatever view carries iv_check to this type, so a
   * different widget class there fails with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView ivCheck;

  @NonNull
  public final ShapeButton tvEmail;

  @NonNull
  public final ShapeButton tvGuest;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Takes the six kept views in the order bind supplies them and checks none of them.
   */
  public ActivityOpenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoad,
      @NonNull ConstraintLayout clLogin, @NonNull ShapeTextView ivCheck,
      @NonNull ShapeButton tvEmail, @NonNull ShapeButton tvGuest, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.clLoad = clLoad;
    this.clLogin = clLogin;
    this.ivCheck = ivCheck;
    this.tvEmail = tvEmail;
    this.tvGuest = tvGuest;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only, because bind needs the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_load;
      ConstraintLayout clLoad = ViewBindings.findChildViewById(rootView, id);
      if (clLoad == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      // iv_bottom, iv_loading and ll_bottom are required here too, though not kept; iv_bottom must
      // be a ConstraintLayout and iv_loading a LottieAnimationView, or the assignments fail with a
      // ClassCastException.
      id = R.id.iv_bottom;
      ConstraintLayout ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ShapeTextView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_email;
      ShapeButton tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_guest;
      ShapeButton tvGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvGuest == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // Reached only once all nine checks pass; the root itself must be a ConstraintLayout or the
      // cast fails.
      return new ActivityOpenBinding((ConstraintLayout) rootView, clLoad, clLogin, ivCheck, tvEmail,
          tvGuest, tvPolicy);
    }
    // id holds the ID whose lookup broke out of the block, so the message names exactly the first
    // missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
