/*
 * Holds typed references to the views of the activity_detail layout, so callers reach them through
 * fields rather than their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind searches for each required child by ID in a fixed order and throws on the
 * first one it cannot find. It calls the constructor only after every lookup has succeeded, so the
 * fields of any instance it returns are non-null. The instance keeps no other state, and getRoot
 * hands back the RelativeLayout at the top of the tree.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.ExpandableTextView2;

/**
 * All fields are public and final, set once in the constructor and never changed afterwards.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout, so a root of
   * another class fails with ClassCastException once all child lookups have passed.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ShapeFrameLayout flDiscount;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageFilterView ivTopImage;

  @NonNull
  public final ExpandableTextView2 person;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ShapeTextView tvAuth;

  @NonNull
  public final ShapeTextView tvCards;

  @NonNull
  public final ShapeTextView tvChat;

  @NonNull
  public final ShapeTextView tvDesc;

  @NonNull
  public final ShapeTextView tvDiscount;

  @NonNull
  public final ShapeTextView tvHot;

  @NonNull
  public final ShapeTextView tvMoment;

  @NonNull
  public final ShapeTextView tvPic;

  @NonNull
  public final ShapeTextView tvPoint;

  @NonNull
  public final ShapeTextView tvReport;

  @NonNull
  public final ShapeTextView tvUnlock;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Only stores the views it is given and checks nothing. The non-null guarantee on the fields
   * comes from bind, which calls this only after all its lookups succeed.
   */
  public ActivityDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ShapeFrameLayout flDiscount, @NonNull LinearLayout flLayout,
      @NonNull ImageView ivCollect, @NonNull ImageView ivReturn,
      @NonNull ImageFilterView ivTopImage, @NonNull ExpandableTextView2 person,
      @NonNull RecyclerView rvTag, @NonNull ShapeTextView tvAuth, @NonNull ShapeTextView tvCards,
      @NonNull ShapeTextView tvChat, @NonNull ShapeTextView tvDesc,
      @NonNull ShapeTextView tvDiscount, @NonNull ShapeTextView tvHot,
      @NonNull ShapeTextView tvMoment, @NonNull ShapeTextView tvPic,
      @NonNull ShapeTextView tvPoint, @NonNull ShapeTextView tvReport,
      @NonNull ShapeTextView tvUnlock, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.flDiscount = flDiscount;
    this.flLayout = flLayout;
    this.ivCollect = ivCollect;
    this.ivReturn = ivReturn;
    this.ivTopImage = ivTopImage;
    this.person = person;
    this.rvTag = rvTag;
    this.tvAuth = tvAuth;
    this.tvCards = tvCards;
    this.tvChat = tvChat;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvHot = tvHot;
    this.tvMoment = tvMoment;
    this.tvPic = tvPic;
    this.tvPoint = tvPoint;
    this.tvReport = tvReport;
    this.tvUnlock = tvUnlock;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes have nothing to build
   * LayoutParams from and the root is left unattached.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent. The parent only supplies LayoutParams for the
    // root, and addView below does any attaching, so root is the inflated view itself rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Before each lookup the ID being sought is written here, so after a break it still names the
    // view that was not found.
    int id;
    // Labeled block used as a forward jump: the first missing view breaks out to the error path
    // below and the constructor call is skipped.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views under rootView for the ID and returns null if none
      // matches. The result type comes from the variable it is assigned to.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // Example: with appbar and cl_top_container present but fl_discount absent, id holds
      // R.id.fl_discount at the break and the exception message ends with that ID's resource name.
      id = R.id.fl_discount;
      ShapeFrameLayout flDiscount = ViewBindings.findChildViewById(rootView, id);
      if (flDiscount == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ConstraintLayout ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      ImageFilterView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.person;
      ExpandableTextView2 person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ShapeLinearLayout searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      ShapeTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_cards;
      ShapeTextView tvCards = ViewBindings.findChildViewById(rootView, id);
      if (tvCards == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      ShapeTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      ShapeTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      ShapeTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_moment;
      ShapeTextView tvMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvMoment == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      ShapeTextView tvPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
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

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each argument is non-null.
      return new ActivityDetailBinding((RelativeLayout) rootView, appbar, flDiscount, flLayout,
          ivCollect, ivReturn, ivTopImage, person, rvTag, tvAuth, tvCards, tvChat, tvDesc, tvDiscount,
          tvHot, tvMoment, tvPic, tvPoint, tvReport, tvUnlock, vp2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view fails here, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
