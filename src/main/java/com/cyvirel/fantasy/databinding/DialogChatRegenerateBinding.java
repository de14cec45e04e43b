/*
 * Binds the dialog_chat_regenerate layout, exposing a cancel FrameLayout, a confirm text view, a
 * non-editable contentMessage text view and tvCheck. bind checks seven IDs in order. fl_top,
 * sl_content and tv_cancel must be present but are not stored. The first absent ID stops the
 * lookups and is named in a NullPointerException.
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
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogChatRegenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final ShapeTextView confirm;

  @NonNull
  public final ShapeTextView contentMessage;

  @NonNull
  public final ShapeTextView tvCheck;

  /**
   * References are stored without validation, so a binding made here without bind has no guarantee
   * its views belong to one layout.
   */
  public DialogChatRegenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancel, @NonNull ShapeTextView confirm,
      @NonNull ShapeTextView contentMessage, @NonNull ShapeTextView tvCheck) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentMessage = contentMessage;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRegenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRegenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is attached only by the
    // explicit addView.
    View root = inflater.inflate(R.layout.dialog_chat_regenerate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRegenerateBinding bind(@NonNull View rootView) {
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

      // In this layout content_message is a ShapeTextView. If it were an editable view here, the
      // assignment cast would still succeed, because ShapeEditText would be assignable only if it
      // extends ShapeTextView; a non-matching type throws ClassCastException.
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

      // tv_check is looked up last. If only it is missing, all earlier lookups succeed, and the
      // exception names tv_check.
      id = R.id.tv_check;
      ShapeTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // Five of the seven views found are passed on, and the root is cast to ConstraintLayout.
      return new DialogChatRegenerateBinding((ConstraintLayout) rootView, cancel, confirm,
          contentMessage, tvCheck);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
