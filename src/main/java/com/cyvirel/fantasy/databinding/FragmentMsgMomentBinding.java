/*
 * Binds the views of R.layout.fragment_msg_moment to typed final fields along the same path:
 * inflate builds the tree, bind checks each required id under the root in order and throws at the
 * first absent one, and the constructor receives the views that are kept. Two field names differ
 * from their ids: confirmButton holds the view found under R.id.confirm, and recyclerView holds
 * the one found under R.id.rv.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentMsgMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bgFilter;

  @NonNull
  public final ShapeTextView botName;

  @NonNull
  public final ShapeButton confirmButton;

  @NonNull
  public final ShapeFrameLayout flShadow;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivScroll;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns without checks. ivReturn and ivScroll share a type, as do rootView and llContent, so
   * swapping either pair would still compile and bind the wrong view.
   */
  public FragmentMsgMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView bgFilter, @NonNull ShapeTextView botName,
      @NonNull ShapeButton confirmButton, @NonNull ShapeFrameLayout flShadow,
      @NonNull ImageView ivReturn, @NonNull ImageView ivScroll, @NonNull ConstraintLayout llContent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bgFilter = bgFilter;
    this.botName = botName;
    this.confirmButton = confirmButton;
    this.flShadow = flShadow;
    this.ivReturn = ivReturn;
    this.ivScroll = ivScroll;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root itself when attachToParent is true, which
   * requires parent to be non-null.
   */
  @NonNull
  public static FragmentMsgMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_msg_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgMomentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bg_filter;
      ImageFilterView bgFilter = ViewBindings.findChildViewById(rootView, id);
      if (bgFilter == null) {
        break missingId;
      }

      id = R.id.bot_name;
      ShapeTextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      // cl_bottom and fl_layout are required but not kept in fields. Deleting either from the
      // layout makes bind throw.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      ShapeFrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_scroll;
      ImageView ivScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivScroll == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The rootView cast assumes the layout root is a ConstraintLayout.
      return new FragmentMsgMomentBinding((ConstraintLayout) rootView, bgFilter, botName,
          confirm, flShadow, ivReturn, ivScroll, llContent, rv);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, it names bot_name when bg_filter exists but bot_name does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
