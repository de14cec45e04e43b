/*
 * Binds the image-generation dialog layout, R.layout.dialog_generate_img, keeping only the cancel
 * container, the confirm button and a close icon as fields. bind still demands seven children, in
 * the order cancel, confirm, content_message, fl_top, iv_close, sl_content, tv_cancel, so the
 * layout must contain all of them. Either inflate overload ends in bind, which returns a complete
 * binding or throws.
 */
package com.cyvirel.fantasy_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogGenerateImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final ImageView closeIcon;

  public DialogGenerateImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelLayout, @NonNull ShapeTextView confirmButton,
      @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the root is
    // attached by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_generate_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateImgBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    missingId: {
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

      // content_message, fl_top, sl_content and tv_cancel are looked up only to prove they exist.
      // Their locals are dropped after the checks, so no field exposes them to callers.
      id = R.id.content_message;
      ShapeTextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.fl_top;
      ShapeFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // closeIcon comes from R.id.iv_close, the fifth lookup, and a miss here reports iv_close. If
      // content_message is also absent, that earlier id is the one reported, because lookups stop
      // at the first miss.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShapeConstraintLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogGenerateImgBinding((ConstraintLayout) rootView, cancelLayout, confirmButton,
          closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
