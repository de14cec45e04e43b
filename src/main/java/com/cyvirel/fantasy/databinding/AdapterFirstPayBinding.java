/*
 * Wraps the adapter_first_pay layout, a ConstraintLayout root whose point and price text views are
 * the only children kept. inflate builds the tree and calls bind. bind checks six children in
 * order and throws with the first missing ID, so the layout must keep all six even though four are
 * not exposed.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterFirstPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeTextView point;

  @NonNull
  public final ShapeTextView price;

  public AdapterFirstPayBinding(@NonNull ConstraintLayout root, @NonNull ShapeTextView point,
      @NonNull ShapeTextView price) {
    this.root = root;
    this.point = point;
    this.price = price;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AdapterFirstPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFirstPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_first_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFirstPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_content, iv_gole, iv_space and tv_title must all be found for bind to succeed. Only
      // tv_point and tv_price are kept, as point and price.
      id = R.id.cl_content;
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_gole;
      ImageView ivGole = ViewBindings.findChildViewById(rootView, id);
      if (ivGole == null) {
        break missingId;
      }

      id = R.id.iv_space;
      Space ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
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

      id = R.id.tv_title;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterFirstPayBinding((ConstraintLayout) rootView, point, price);
    }
    // Reached only by a break. The resource name of the ID that failed its lookup is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
