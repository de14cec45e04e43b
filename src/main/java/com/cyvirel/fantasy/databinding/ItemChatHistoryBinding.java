/*
 * Holds references to the views of one item_chat_history layout: a ConstraintLayout root, two
 * delete containers, a filter image and four text views. inflate creates the layout and passes the
 * root to bind. bind searches the tree for each required id in a fixed order. If every view is
 * found, it builds the binding. Otherwise it throws a NullPointerException naming the first absent
 * id, so a binding never holds a null view.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ItemChatHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout clDelete;

  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ShapeLinearLayout llDelete;

  @NonNull
  public final ShapeTextView tvContent;

  @NonNull
  public final ShapeTextView tvCount;

  @NonNull
  public final ShapeTextView tvName;

  @NonNull
  public final ShapeTextView tvTime;

  /**
   * Arguments are assigned to the fields one to one, in the order they are declared.
   */
  public ItemChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout clDelete, @NonNull ShapeConstraintLayout clRoot,
      @NonNull ImageFilterView ivFilter, @NonNull ShapeLinearLayout llDelete,
      @NonNull ShapeTextView tvContent, @NonNull ShapeTextView tvCount,
      @NonNull ShapeTextView tvName, @NonNull ShapeTextView tvTime) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.clRoot = clRoot;
    this.ivFilter = ivFilter;
    this.llDelete = llDelete;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the call returns the row's own root, which bind needs. The parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_chat_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in the order below. The first null breaks out with id still holding that view's
    // id, and later views are not searched.
    missingId: {
      id = R.id.cl_delete;
      ShapeFrameLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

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

      id = R.id.ll_delete;
      ShapeLinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      ShapeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ShapeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires item_chat_history's root to be a ConstraintLayout.
      return new ItemChatHistoryBinding((ConstraintLayout) rootView, clDelete, clRoot, ivFilter,
          llDelete, tvContent, tvCount, tvName, tvTime);
    }
    // getResourceName gives the package:type/entry form of the missing id, such as one ending in
    // id/tv_time when only tv_time is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
