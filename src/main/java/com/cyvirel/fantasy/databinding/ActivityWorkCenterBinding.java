/*
 * Binds the activity_work_center layout to typed fields. inflate creates the tree and passes its
 * root to bind, which requires five children and keeps three of them. A missing child makes bind
 * throw, naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityWorkCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Filled from the ID rv_work_center, so the field name and the layout ID differ.
   */
  @NonNull
  public final RecyclerView workCenterRV;

  public ActivityWorkCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flLayout, @NonNull ImageView ivReturn,
      @NonNull RecyclerView workCenterRV) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.workCenterRV = workCenterRV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. Attaching is done only by the addView call below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // ivTop and tvTip are only checked for presence and never stored. Removing either from the
      // layout still breaks the bind.
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_work_center;
      RecyclerView workCenterRV = ViewBindings.findChildViewById(rootView, id);
      if (workCenterRV == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      ShapeTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityWorkCenterBinding((ConstraintLayout) rootView, flLayout, ivReturn,
          workCenterRV);
    }
    // Resolves the stored int ID to its resource name so that the message is readable. For
    // example, a missing iv_top yields a name ending in id/iv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
