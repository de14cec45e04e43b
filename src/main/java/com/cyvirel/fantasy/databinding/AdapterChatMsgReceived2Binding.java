/*
 * Binds the second received-message layout. inflate loads R.layout.adapter_chat_msg_received2, and
 * bind checks four children in order. It keeps three of them (the content container, the selection
 * frame and the message text) together with the ConstraintLayout root. The end_line guideline must
 * exist but is not kept. The first missing child is reported in the exception, so a returned
 * binding has every field set.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterChatMsgReceived2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final ShapeFrameLayout flSelect;

  @NonNull
  public final ShapeTextView message;

  public AdapterChatMsgReceived2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clContent, @NonNull ShapeFrameLayout flSelect,
      @NonNull ShapeTextView message) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flSelect = flSelect;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsgReceived2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsgReceived2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of parent depends on attachToRoot being false; attaching
    // is then manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_chat_msg_received2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgReceived2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.cl_content;
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The end_line Guideline has to be found for bind to succeed, though no field stores it.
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new AdapterChatMsgReceived2Binding((ConstraintLayout) rootView, clContent, flSelect,
          message);
    }
    // id holds whichever lookup failed first, for example R.id.fl_select when cl_content and
    // end_line were found but fl_select was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
