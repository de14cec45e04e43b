/*
 * Binds the dialog_active_second layout but keeps only the root, a close image and the tvVip text
 * view as fields. bind checks eight child IDs in a fixed order and stops at the first absent one.
 * The views it finds but does not store must still be present, or binding fails just as it would
 * for a stored view.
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
import com.bravonor.shape.widget.ShapeRelativeLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogActiveSecondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeTextView tvVip;

  /**
   * The parameters are not in field order: close comes before rootView. Callers building this
   * binding directly must follow that order, since the first two parameters have different types
   * and swapping them will not compile.
   */
  public DialogActiveSecondBinding(@NonNull ImageView close, @NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvVip) {
    this.rootView = rootView;
    this.close = close;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_active_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If content_message is absent, id stays R.id.content_message and none of the later lookups
      // run. The thrown message then names content_message, even when other views are missing too.
      id = R.id.content_message;
      ShapeRelativeLayout contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ShapeConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_top;
      ShapeFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // The view with ID iv_close becomes the close field. The iv_title view is held in iconTop
      // only long enough to confirm it exists.
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShapeConstraintLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      ShapeTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ShapeTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The argument order here matches the constructor's close-first signature.
      return new DialogActiveSecondBinding(close, (ConstraintLayout) rootView, tvVip);
    }
    // getResourceName turns the integer ID into its readable resource name for the message, rather
    // than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
