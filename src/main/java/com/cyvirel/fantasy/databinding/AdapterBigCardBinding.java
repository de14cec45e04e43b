/*
 * Turns the big-card layout into an object whose fields point at its child views. inflate loads
 * R.layout.adapter_big_card and passes the root view to bind. bind looks up each required child by
 * ID and builds an instance that holds the root and the six children callers work with. Both
 * static entry points either return a complete object or throw, so a binding obtained through them
 * has no null field. The instance keeps no state beyond these view references, and getRoot returns
 * the FrameLayout given to the constructor.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterBigCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clLock;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final ShapeTextView tvDiamond;

  @NonNull
  public final ShapeTextView tvHot;

  @NonNull
  public final ShapeTextView tvOr;

  public AdapterBigCardBinding(@NonNull FrameLayout rootView, @NonNull ShapeConstraintLayout clLock,
      @NonNull ImageFilterView ivFilter, @NonNull PhotoView ivImage,
      @NonNull ShapeTextView tvDiamond, @NonNull ShapeTextView tvHot, @NonNull ShapeTextView tvOr) {
    this.rootView = rootView;
    this.clLock = clLock;
    this.ivFilter = ivFilter;
    this.ivImage = ivImage;
    this.tvDiamond = tvDiamond;
    this.tvHot = tvHot;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and attachToRoot false
    // makes the call return the inflated root rather than the parent, which bind needs. Attaching
    // is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBigCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.cl_lock;
      ShapeConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      // fl_lock must exist for bind to succeed, though no field keeps it. For example, if cl_lock
      // is found but fl_lock is not, id still holds R.id.fl_lock at the break, so the exception
      // names fl_lock.
      id = R.id.fl_lock;
      ShapeFrameLayout flLock = ViewBindings.findChildViewById(rootView, id);
      if (flLock == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_image;
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // ll_diamond is likewise required but not stored; only tv_diamond inside the set of exposed
      // views is kept.
      id = R.id.ll_diamond;
      ShapeLinearLayout llDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      ShapeTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      ShapeTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_or;
      ShapeTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a layout with any other root type
      // throws ClassCastException here.
      return new AdapterBigCardBinding((FrameLayout) rootView, clLock, ivFilter, ivImage,
          tvDiamond, tvHot, tvOr);
    }
    // id holds the last ID assigned before the break, which is the first view not found, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
