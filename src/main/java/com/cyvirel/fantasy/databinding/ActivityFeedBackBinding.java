/*
 * Holds typed references to the input and action views of the activity_feed_back layout. inflate
 * builds the tree without attaching it and then calls bind, which looks up each required view
 * beneath the root in a fixed order and throws on the first one missing. Only after every lookup
 * succeeds does bind call the constructor, so an instance's fields are all non-null. The object
 * keeps no state beyond these final references.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;

/**
 * Immutable once built: each field is final and assigned exactly once in the constructor.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeEditText content;

  @NonNull
  public final TextView contentNum;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView mailNum;

  @NonNull
  public final ShapeEditText number;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeFrameLayout submitShadow;

  @NonNull
  public final ShapeButton tvSubmit;

  /**
   * Stores its arguments without checks. The non-null fields rely on bind having found each view
   * first.
   */
  public ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull ShapeEditText content,
      @NonNull TextView contentNum, @NonNull EditText email, @NonNull LinearLayout flLayout,
      @NonNull ImageView ivReturn, @NonNull TextView mailNum, @NonNull ShapeEditText number,
      @NonNull RecyclerView rv, @NonNull ShapeFrameLayout submitShadow,
      @NonNull ShapeButton tvSubmit) {
    this.rootView = rootView;
    this.content = content;
    this.contentNum = contentNum;
    this.email = email;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.mailNum = mailNum;
    this.number = number;
    this.rv = rv;
    this.submitShadow = submitShadow;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from its XML layout_ attributes and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout root, not the parent. The parent, if
    // any, only shapes the root's LayoutParams, and the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so a break leaves the ID of the first view not found.
    int id;
    missingId: {
      id = R.id.cl_submit;
      ShapeFrameLayout clSubmit = ViewBindings.findChildViewById(rootView, id);
      if (clSubmit == null) {
        break missingId;
      }

      // Example: if cl_submit is found but content is not, the break leaves id as R.id.content and
      // the message below names that resource.
      id = R.id.content;
      ShapeEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_num;
      TextView contentNum = ViewBindings.findChildViewById(rootView, id);
      if (contentNum == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.mail_num;
      TextView mailNum = ViewBindings.findChildViewById(rootView, id);
      if (mailNum == null) {
        break missingId;
      }

      id = R.id.number;
      ShapeEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.submit_shadow;
      ShapeFrameLayout submitShadow = ViewBindings.findChildViewById(rootView, id);
      if (submitShadow == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapeButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only if all eleven lookups above found a view. The root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ActivityFeedBackBinding((LinearLayout) rootView, content, contentNum, email,
          flLayout, ivReturn, mailNum, number, rv, submitShadow, tvSubmit);
    }
    // getResourceName maps the numeric ID to its package:type/entry name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
