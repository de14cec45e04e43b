/*
 * Wraps the adapter_chat_msg_user2 layout in a holder of typed views. inflate builds the view tree
 * and hands its root to bind. bind finds each required child by ID and keeps the root
 * ConstraintLayout, the fl_select frame and the message text in final fields. Callers use those
 * fields instead of repeating lookups, and getRoot returns the ConstraintLayout.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterChatMsgUser2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeFrameLayout flSelect;

  @NonNull
  public final ShapeTextView message;

  public AdapterChatMsgUser2Binding(@NonNull ConstraintLayout root,
      @NonNull ShapeFrameLayout flSelect, @NonNull ShapeTextView message) {
    this.root = root;
    this.flSelect = flSelect;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AdapterChatMsgUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsgUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // the layout's own root is still returned. The root is added to the parent afterwards only on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_chat_msg_user2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgUser2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // required view not found. end_line must exist even though it is not kept.
    missingId: {
      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.fl_select;
      ShapeFrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.message;
      ShapeTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new AdapterChatMsgUser2Binding((ConstraintLayout) rootView, flSelect, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
