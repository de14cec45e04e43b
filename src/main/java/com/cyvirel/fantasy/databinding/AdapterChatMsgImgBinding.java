/*
 * Binds the chat image-message layout, whose root is a ConstraintLayout rather than a FrameLayout.
 * inflate loads R.layout.adapter_chat_msg_img and bind checks eight children in a fixed order.
 * Five of them, plus the root, become fields. fl_lock, iv_shadow and ll_diamond must also exist
 * but are not kept. A missing child stops the lookups at once and surfaces as an exception naming
 * it.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class AdapterChatMsgImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Here clLock is typed as a plain ConstraintLayout, so code that treats it as a shape layout
   * would need a different field type.
   */
  @NonNull
  public final ConstraintLayout clLock;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final ShapeTextView tvDiamond;

  @NonNull
  public final ShapeTextView tvHot;

  @NonNull
  public final ShapeTextView tvOr;

  public AdapterChatMsgImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLock, @NonNull ImageFilterView image,
      @NonNull ShapeTextView tvDiamond, @NonNull ShapeTextView tvHot, @NonNull ShapeTextView tvOr) {
    this.rootView = rootView;
    this.clLock = clLock;
    this.image = image;
    this.tvDiamond = tvDiamond;
    this.tvHot = tvHot;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor sized by container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsgImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects, and the
    // manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_chat_msg_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgImgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.cl_lock;
      ConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      // For example, with cl_lock present and fl_lock absent, id still holds R.id.fl_lock at the
      // break, so the error names fl_lock rather than a later ID.
      id = R.id.fl_lock;
      ShapeFrameLayout flLock = ViewBindings.findChildViewById(rootView, id);
      if (flLock == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // iv_shadow and the following ll_diamond are required for bind to succeed but are not passed
      // to the constructor.
      id = R.id.iv_shadow;
      ShapeView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_diamond;
      ShapeLinearLayout llDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      ShapeTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      ShapeTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_or;
      ShapeTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new AdapterChatMsgImgBinding((ConstraintLayout) rootView, clLock, image, tvDiamond,
          tvHot, tvOr);
    }
    // id holds the ID of the first view not found, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
