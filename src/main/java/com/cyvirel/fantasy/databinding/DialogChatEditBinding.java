/*
 * Binds the dialog_chat_edit layout, exposing the root, a cancel FrameLayout, a confirm text view
 * and an editable contentMessage field. bind also requires fl_content, sl_content and tv_cancel to
 * be present, though it keeps none of them. Any missing ID, checked in the order written, ends
 * binding with an exception naming that ID.
 */
package com.cyvirel.fantasy.databinding;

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
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogChatEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final ShapeTextView confirm;

  @NonNull
  public final ShapeEditText contentMessage;

  /**
   * No checks are done here; bind is the path that guarantees the four views exist.
   */
  public DialogChatEditBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cancel,
      @NonNull ShapeTextView confirm, @NonNull ShapeEditText contentMessage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentMessage = contentMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_chat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_message;
      // Here content_message must be a ShapeEditText. Other layouts reuse the same ID for
      // different view types, so each binding's cast depends only on its own layout.
      ShapeEditText contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ShapeFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShapeConstraintLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      // tv_cancel is a separate view from the cancel container. Only the container is exposed, so
      // click handling set on the field applies to the FrameLayout.
      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and otherwise throws ClassCastException.
      return new DialogChatEditBinding((ConstraintLayout) rootView, cancel, confirm, contentMessage);
    }
    // The message uses the readable resource name of the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
