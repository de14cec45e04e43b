/*
 * Maps the adapter_proprity_sign layout onto a ConstraintLayout root plus six child views.
 * Inflation always ends in bind, which resolves cl_item, fl_bg, iv_gole, sh_shadow, tv_day and
 * tv_point in that order and returns a binding only when all six exist. The first one not found
 * throws a NullPointerException carrying that view's resource name. The fields are final, so a
 * binding keeps referring to the views found at bind time.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterPropritySignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final ShapeFrameLayout flBg;

  @NonNull
  public final ImageView ivGole;

  @NonNull
  public final ShapeFrameLayout shShadow;

  @NonNull
  public final ShapeTextView tvDay;

  @NonNull
  public final ShapeTextView tvPoint;

  public AdapterPropritySignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clItem, @NonNull ShapeFrameLayout flBg,
      @NonNull ImageView ivGole, @NonNull ShapeFrameLayout shShadow, @NonNull ShapeTextView tvDay,
      @NonNull ShapeTextView tvPoint) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.flBg = flBg;
    this.ivGole = ivGole;
    this.shShadow = shShadow;
    this.tvDay = tvDay;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root is neither attached nor given
   * parent-derived layout parameters.
   */
  @NonNull
  public static AdapterPropritySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent guides how the root's layout parameters are inflated even though the
   * inflater never attaches. The optional addView afterwards needs parent to be non-null.
   */
  @NonNull
  public static AdapterPropritySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_proprity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id is updated before every lookup, a break leaves it pointing at the missing view.
   * Trace: cl_item, fl_bg and iv_gole are found but sh_shadow is not, so id is R.id.sh_shadow and
   * the message is "Missing required view with ID: " plus its name in the form
   * package:id/sh_shadow.
   */
  @NonNull
  public static AdapterPropritySignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_item;
      ShapeConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      ShapeFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_gole;
      ImageView ivGole = ViewBindings.findChildViewById(rootView, id);
      if (ivGole == null) {
        break missingId;
      }

      id = R.id.sh_shadow;
      ShapeFrameLayout shShadow = ViewBindings.findChildViewById(rootView, id);
      if (shShadow == null) {
        break missingId;
      }

      id = R.id.tv_day;
      ShapeTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new AdapterPropritySignBinding((ConstraintLayout) rootView, clItem, flBg, ivGole,
          shShadow, tvDay, tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
