/*
 * Holds typed references to six required views of the activity_feed_msg_detail layout and its
 * ConstraintLayout root. inflate builds the tree without attaching it by default and calls bind,
 * which searches below the root for each ID in a fixed order. The first ID not found ends the
 * search with a NullPointerException naming it, so bind returns an instance only when every field
 * can be non-null.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityFeedMsgDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ShapeTextView tvContent;

  @NonNull
  public final ShapeTextView tvOther;

  @NonNull
  public final ShapeTextView tvTime;

  @NonNull
  public final ShapeTextView tvTitle;

  /**
   * Assigns the views as given without checking them; bind is what ensures they are all present.
   */
  public ActivityFeedMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flLayout, @NonNull ImageView ivReturn,
      @NonNull ShapeTextView tvContent, @NonNull ShapeTextView tvOther,
      @NonNull ShapeTextView tvTime, @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.tvContent = tvContent;
    this.tvOther = tvOther;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the XML root's layout_ attributes are not turned into LayoutParams, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; addView below attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedMsgDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which after a break is the first missing view's ID.
    int id;
    missingId: {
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

      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Example: with fl_layout, iv_return and tv_content found but tv_other absent, the block
      // exits with id equal to R.id.tv_other.
      id = R.id.tv_other;
      ShapeTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ShapeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFeedMsgDetailBinding((ConstraintLayout) rootView, flLayout, ivReturn,
          tvContent, tvOther, tvTime, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
