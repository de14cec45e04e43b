/*
 * Wraps the dialog_msg_tool layout, whose root is a FrameLayout, and keeps its close image and a
 * ListColumnLayout list. bind checks four ids and requires normalKeyContainer and tv_title only to
 * be present. It throws NullPointerException naming the first id it cannot find.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.ListColumnLayout;

public final class DialogMsgToolBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ListColumnLayout list;

  public DialogMsgToolBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ListColumnLayout list) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attach set to false; the root is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_msg_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgToolBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_close, list, normalKeyContainer, tv_title, so with both of the last two missing,
    // the message names normalKeyContainer.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list;
      ListColumnLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.normalKeyContainer;
      ShapeFrameLayout normalKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalKeyContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, unlike the ConstraintLayout roots used by several
      // other dialog holders.
      return new DialogMsgToolBinding((FrameLayout) rootView, ivClose, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
