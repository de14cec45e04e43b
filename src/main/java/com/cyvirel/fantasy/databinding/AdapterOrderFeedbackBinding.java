/*
 * Binds the adapter_order_feedback layout to three ShapeTextView children, tv_point, tv_time and
 * tv_title, under a ConstraintLayout root. bind checks four IDs in order, starting with iv_point,
 * and only builds the binding when all of them resolve. iv_point has no field on the binding, but
 * its absence still throws. inflate just creates the layout and forwards the root to bind.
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
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterOrderFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvPoint;

  @NonNull
  public final ShapeTextView tvTime;

  @NonNull
  public final ShapeTextView tvTitle;

  public AdapterOrderFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvPoint, @NonNull ShapeTextView tvTime,
      @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.tvPoint = tvPoint;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through addView rather than the inflater, so a true attachToParent with a
   * null parent fails there.
   */
  @NonNull
  public static AdapterOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which ID is reported: iv_point, tv_point, tv_time, tv_title. With
   * iv_point and tv_point present but tv_time missing, the exception names tv_time and tv_title is
   * never searched.
   */
  @NonNull
  public static AdapterOrderFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ShapeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new AdapterOrderFeedbackBinding((ConstraintLayout) rootView, tvPoint, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
