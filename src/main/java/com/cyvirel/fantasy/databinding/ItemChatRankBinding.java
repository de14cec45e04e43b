/*
 * Holds references to the views of one item_chat_rank layout: a ConstraintLayout root with two
 * shaped containers, a filter image, a rank ImageView and two text views. inflate builds the
 * layout and forwards its root to bind. bind checks the required ids one after another and returns
 * a binding only when all are present. Otherwise it throws, naming the first id not found.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemChatRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final ShapeFrameLayout flRoot;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ShapeTextView tvHeart;

  @NonNull
  public final ShapeTextView tvName;

  /**
   * Each argument is stored in the field of the same name; none may be null.
   */
  public ItemChatRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clRoot, @NonNull ShapeFrameLayout flRoot,
      @NonNull ImageFilterView ivFilter, @NonNull ImageView ivRank,
      @NonNull ShapeTextView tvHeart, @NonNull ShapeTextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flRoot = flRoot;
    this.ivFilter = ivFilter;
    this.ivRank = ivRank;
    this.tvHeart = tvHeart;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ItemChatRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row root for bind; parent only contributes layout params
    // here.
    View root = inflater.inflate(R.layout.item_chat_rank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRankBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Every check sets id before its lookup. The return inside the block means falling out of it
    // always follows a break.
    missingId: {
      id = R.id.cl_root;
      ShapeConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_root;
      ShapeFrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      ShapeLinearLayout llHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      ShapeTextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChatRankBinding((ConstraintLayout) rootView, clRoot, flRoot, ivFilter, ivRank,
          tvHeart, tvName);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
