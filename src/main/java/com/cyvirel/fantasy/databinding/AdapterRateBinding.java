/*
 * Binds the adapter_rate layout to typed fields. The inflate methods build the view tree and
 * always hand its root to bind, which finds the iv_rate child and wraps it with the
 * ConstraintLayout root.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class AdapterRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout ivRate;

  public AdapterRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout ivRate) {
    this.rootView = rootView;
    this.ivRate = ivRate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; callers that need
    // them should pass the parent to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching, so the view is
    // added at most once, by the branch below.
    View root = inflater.inflate(R.layout.adapter_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The assignment casts the found view to ShapeFrameLayout, so a view with this id but
      // another type throws ClassCastException here, not null.
      ShapeFrameLayout ivRate = ViewBindings.findChildViewById(rootView, R.id.iv_rate);
      if (ivRate == null) {
        id = R.id.iv_rate;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // iv_rate exists.
      return new AdapterRateBinding((ConstraintLayout) rootView, ivRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
