/*
 * Holds the views of the adapter_chat_msg_user layout: the root ConstraintLayout, the message text
 * and the retry image. Both inflate overloads end in bind, which requires end_line, message and
 * retry to be present before it builds the holder, and getRoot returns the root for the adapter.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterChatMsgUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeTextView message;

  @NonNull
  public final ImageView retry;

  /**
   * retry comes first here, unlike the field order. bind passes its arguments in this order.
   */
  public AdapterChatMsgUserBinding(@NonNull ImageView retry, @NonNull ConstraintLayout root,
      @NonNull ShapeTextView message) {
    this.root = root;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AdapterChatMsgUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsgUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_chat_msg_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.message;
      ShapeTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new AdapterChatMsgUserBinding(retry, (ConstraintLayout) rootView, message);
    }
    // This point is reached only through a break. The missing ID's resource name goes into the
    // NullPointerException, so a layout lacking end_line, message or retry fails at bind time
    // rather than when a field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
