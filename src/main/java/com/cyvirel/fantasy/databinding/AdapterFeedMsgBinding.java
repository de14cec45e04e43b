/*
 * Wraps the adapter_feed_msg layout: a ConstraintLayout root holding a content row, a delete
 * button inside its own container, and title, description and time texts. inflate delegates to
 * bind, which finds all six children by ID in order. bind stops at the first absent child and
 * reports it through an exception instead of returning a partial holder.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterFeedMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeLinearLayout content;

  @NonNull
  public final ShapeFrameLayout delete;

  @NonNull
  public final ShapeLinearLayout deleteContainer;

  @NonNull
  public final ShapeTextView desc;

  @NonNull
  public final ShapeTextView time;

  @NonNull
  public final ShapeTextView title;

  public AdapterFeedMsgBinding(@NonNull ConstraintLayout root, @NonNull ShapeLinearLayout content,
      @NonNull ShapeFrameLayout delete, @NonNull ShapeLinearLayout deleteContainer,
      @NonNull ShapeTextView desc, @NonNull ShapeTextView time, @NonNull ShapeTextView title) {
    this.root = root;
    this.content = content;
    this.delete = delete;
    this.deleteContainer = deleteContainer;
    this.desc = desc;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AdapterFeedMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even when it is attached, because the binding must wrap this
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.adapter_feed_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cl_content and cl_delete IDs resolve to a ShapeLinearLayout and a ShapeFrameLayout,
      // stored as content and delete. ll_delete becomes deleteContainer.
      id = R.id.cl_content;
      ShapeLinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ShapeFrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      ShapeLinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ShapeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded. The root is cast to ConstraintLayout and the views are passed
      // in field order.
      return new AdapterFeedMsgBinding((ConstraintLayout) rootView, content, delete, deleteContainer,
          desc, time, title);
    }
    // id still holds the ID whose lookup returned null, and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
