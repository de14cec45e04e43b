/*
 * Wraps the adapter_gems_dialog_item layout, giving typed access to its root ConstraintLayout and
 * four ShapeTextView children. Both inflate overloads end in bind, and a view inflated elsewhere
 * can be passed straight to bind. bind looks up every required child by ID and throws
 * NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null field.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterGemsDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.tv_discount; like the other fields here, the name drops the tv_ prefix of its
   * ID, so match fields to the layout by ID.
   */
  @NonNull
  public final ShapeTextView discount;

  @NonNull
  public final ShapeTextView old;

  @NonNull
  public final ShapeTextView point;

  @NonNull
  public final ShapeTextView price;

  public AdapterGemsDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView discount, @NonNull ShapeTextView old, @NonNull ShapeTextView point,
      @NonNull ShapeTextView price) {
    this.rootView = rootView;
    this.discount = discount;
    this.old = old;
    this.point = point;
    this.price = price;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGemsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGemsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching is done by
    // hand below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapter_gems_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGemsDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first child
    // not found; the error path after the block depends on that order.
    missingId: {
      // iv_more_gems must be present for binding to succeed, although no field keeps it.
      id = R.id.iv_more_gems;
      ImageView ivMoreGems = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreGems == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      ShapeTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.tv_old;
      ShapeTextView old = ViewBindings.findChildViewById(rootView, id);
      if (old == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_price;
      ShapeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout.
      return new AdapterGemsDialogItemBinding((ConstraintLayout) rootView, discount, old, point,
          price);
    }
    // getResourceName turns the numeric ID into a readable name, for example "<package>:id/tv_old"
    // when the tv_old lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
