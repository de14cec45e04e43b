/*
 * Provides the views of the dialog_msg_model layout: a confirm text, a close image, and three
 * images bound to iv_dialogue, iv_passion and iv_tale. bind checks nine ids in a fixed order and
 * stores five child views along with the root. fl_top, ll_content, sl_content and tv_desc only
 * have to exist. The object holds no state beyond these final references.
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
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogMsgModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView confirm;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView dialogue;

  @NonNull
  public final ImageView passion;

  @NonNull
  public final ImageView tale;

  public DialogMsgModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView confirm, @NonNull ImageView close, @NonNull ImageView dialogue,
      @NonNull ImageView passion, @NonNull ImageView tale) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.close = close;
    this.dialogue = dialogue;
    this.passion = passion;
    this.tale = tale;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_msg_model, parent, false);
    if (attachToParent) {
      // addView runs only after inflation has used the parent as the source of layout params, so
      // the root is attached once; with attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, so later ids are never searched once
    // one is missing. This order decides which id the exception names when several are absent.
    missingId: {
      id = R.id.confirm;
      ShapeTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fl_top;
      ShapeFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dialogue;
      ImageView ivDialogue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogue == null) {
        break missingId;
      }

      id = R.id.iv_passion;
      ImageView ivPassion = ViewBindings.findChildViewById(rootView, id);
      if (ivPassion == null) {
        break missingId;
      }

      id = R.id.iv_tale;
      ImageView ivTale = ViewBindings.findChildViewById(rootView, id);
      if (ivTale == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ShapeLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShapeConstraintLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Arguments must follow the constructor order confirm, ivClose, ivDialogue, ivPassion,
      // ivTale. Swapping two ImageView arguments would still compile but would bind the wrong
      // images to the fields.
      return new DialogMsgModelBinding((ConstraintLayout) rootView, confirm, ivClose, ivDialogue,
          ivPassion, ivTale);
    }
    // With only tv_desc absent, all eight earlier lookups succeed, id is left at R.id.tv_desc, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
