/*
 * Wraps the adapter_gems_item layout, exposing its root ConstraintLayout, a ShapeConstraintLayout
 * frame and four ShapeTextView children. The inflate overloads inflate the layout and hand the
 * result to bind, which can also be called on a view inflated elsewhere. bind checks seven child
 * IDs in a fixed order and throws NullPointerException naming the first missing one, so a returned
 * binding never has a null field.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterGemsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.fl_discount, not to an ID named after the field.
   */
  @NonNull
  public final ShapeConstraintLayout discountFrame;

  /**
   * The text fields drop the tv_ prefix of their IDs: discount is tv_discount, old is tv_old,
   * point is tv_point, price is tv_price.
   */
  @NonNull
  public final ShapeTextView discount;

  @NonNull
  public final ShapeTextView old;

  @NonNull
  public final ShapeTextView point;

  @NonNull
  public final ShapeTextView price;

  public AdapterGemsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout discountFrame, @NonNull ShapeTextView discount,
      @NonNull ShapeTextView old, @NonNull ShapeTextView point, @NonNull ShapeTextView price) {
    this.rootView = rootView;
    this.discountFrame = discountFrame;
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
  public static AdapterGemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; with attachToParent
    // true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_gems_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGemsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first child not found,
    // which the code after the block reports.
    missingId: {
      // cl_content and iv_more_gems must exist for binding to succeed, though neither is stored in
      // a field.
      id = R.id.cl_content;
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_discount;
      ShapeConstraintLayout discountFrame = ViewBindings.findChildViewById(rootView, id);
      if (discountFrame == null) {
        break missingId;
      }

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
      return new AdapterGemsItemBinding((ConstraintLayout) rootView, discountFrame, discount, old,
          point, price);
    }
    // Builds a readable message from the failed ID, for example "<package>:id/fl_discount" if only
    // the frame was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
