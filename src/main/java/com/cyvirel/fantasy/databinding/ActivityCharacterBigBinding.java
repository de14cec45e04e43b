/*
 * Inflates the activity_character_big layout and binds its ConstraintLayout root plus eleven child
 * views, among them two guide containers, five ShapeTextView widgets and a ViewPager2. inflate
 * delegates to bind, which checks fifteen ids in a fixed order and throws at the first one that is
 * absent. Four of those ids (icon, icon_2, message_1 and message_2) must exist for binding to
 * succeed, but none of them is kept in a field. A constructed instance therefore always holds
 * non-null references to all eleven exposed views.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityCharacterBigBinding implements ViewBinding {
  /**
   * This is the root view handed to bind, and getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide1;

  @NonNull
  public final ConstraintLayout clGuide2;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShapeTextView tvChat;

  @NonNull
  public final ShapeTextView tvDone;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final ShapeTextView tvReport;

  @NonNull
  public final ShapeTextView tvUnlock;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityCharacterBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide1, @NonNull ConstraintLayout clGuide2,
      @NonNull FrameLayout flGuide, @NonNull ImageView ivReturn, @NonNull LinearLayout llTop,
      @NonNull ShapeTextView tvChat, @NonNull ShapeTextView tvDone, @NonNull ShapeTextView tvNext,
      @NonNull ShapeTextView tvReport, @NonNull ShapeTextView tvUnlock,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clGuide1 = clGuide1;
    this.clGuide2 = clGuide2;
    this.flGuide = flGuide;
    this.ivReturn = ivReturn;
    this.llTop = llTop;
    this.tvChat = tvChat;
    this.tvDone = tvDone;
    this.tvNext = tvNext;
    this.tvReport = tvReport;
    this.tvUnlock = tvUnlock;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacterBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's root rather than parent,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_character_big, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacterBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup assigns id before its null test, so a break leaves id naming the first absent
    // view. For example, if only message_2 is missing, eight lookups pass and the block exits with
    // id equal to R.id.message_2.
    missingId: {
      id = R.id.cl_guide_1;
      ConstraintLayout clGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (clGuide1 == null) {
        break missingId;
      }

      id = R.id.cl_guide_2;
      ConstraintLayout clGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (clGuide2 == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      // A view with id icon must be present for bind to succeed, but it is dropped after the null
      // check. The same holds for icon_2, message_1 and message_2.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.message_1;
      ShapeTextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message_2;
      ShapeTextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      ShapeTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_done;
      ShapeTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_report;
      ShapeTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      ShapeTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // This is the last check, and the viewPager field is filled from the id vp, not from an id
      // named after the field.
      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of any
      // other type.
      return new ActivityCharacterBigBinding((ConstraintLayout) rootView, clGuide1, clGuide2,
          flGuide, ivReturn, llTop, tvChat, tvDone, tvNext, tvReport, tvUnlock, viewPager);
    }
    // The missing view is reported by its full resource name instead of the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
