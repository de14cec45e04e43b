/*
 * Wraps the adapter_detail_card layout, a FrameLayout root with a lock frame, an image, a diamond
 * row and three text views. inflate creates the tree and passes its root to bind. bind must find
 * all six children before it builds the holder, so a constructed binding never has a missing view.
 * Callers update the card through the final fields, and getRoot returns the FrameLayout.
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
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterDetailCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeFrameLayout lock;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final ShapeLinearLayout diamond;

  @NonNull
  public final ShapeTextView diamondText;

  @NonNull
  public final ShapeTextView hotText;

  @NonNull
  public final ShapeTextView orText;

  public AdapterDetailCardBinding(@NonNull FrameLayout root, @NonNull ShapeFrameLayout lock,
      @NonNull ImageFilterView image, @NonNull ShapeLinearLayout diamond,
      @NonNull ShapeTextView diamondText, @NonNull ShapeTextView hotText,
      @NonNull ShapeTextView orText) {
    this.root = root;
    this.lock = lock;
    this.image = image;
    this.diamond = diamond;
    this.diamondText = diamondText;
    this.hotText = hotText;
    this.orText = orText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AdapterDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params sized for the parent.
    // Adding it is left to the attachToParent branch, which throws if the parent is null.
    View root = inflater.inflate(R.layout.adapter_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDetailCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: fl_lock, iv_image, ll_diamond, tv_diamond, tv_hot, tv_or.
      // When several views are absent, the error names the earliest one. For example, a layout
      // missing both tv_hot and tv_or reports tv_hot.
      id = R.id.fl_lock;
      ShapeFrameLayout lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_diamond;
      ShapeLinearLayout diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      ShapeTextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      ShapeTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.tv_or;
      ShapeTextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      // Every required view was found, so all six go into the holder. The root must be a
      // FrameLayout for this cast to succeed.
      return new AdapterDetailCardBinding((FrameLayout) rootView, lock, image, diamond, diamondText,
          hotText, orText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
