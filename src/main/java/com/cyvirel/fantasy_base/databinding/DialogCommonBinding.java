/*
 * Binds the common dialog layout, R.layout.dialog_common, exposing a cancel FrameLayout, a confirm
 * ShapeTextView, the message text and a cancel text view. bind looks up six children in a fixed
 * order and constructs the binding only when all are found, so code holding a DialogCommonBinding
 * can use every field without null checks. The first absent id stops the chain and is reported by
 * name.
 */
package com.cyvirel.fantasy_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final ShapeTextView contentMessage;

  @NonNull
  public final ShapeTextView cancelText;

  public DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelLayout, @NonNull ShapeTextView confirmButton,
      @NonNull ShapeTextView contentMessage, @NonNull ShapeTextView cancelText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.confirmButton = confirmButton;
    this.contentMessage = contentMessage;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    missingId: {
      // cancelLayout is the container with id R.id.cancel, separate from cancelText at
      // R.id.tv_cancel. Both are required, and the confirm button is a ShapeTextView found at
      // R.id.confirm.
      id = R.id.cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_message;
      ShapeTextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      // fl_top and sl_content must be present for bind to succeed, yet the binding keeps no field
      // for either. Removing them from the layout makes every bind throw, even though no field of
      // this class refers to them.
      id = R.id.fl_top;
      ShapeFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShapeConstraintLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new DialogCommonBinding((ConstraintLayout) rootView, cancelLayout, confirmButton,
          contentMessage, cancelText);
    }
    // If, for example, fl_top is missing, the break leaves id equal to R.id.fl_top, and sl_content
    // and tv_cancel are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
