/*
 * Wraps the adapter_gems_type layout, exposing its root ConstraintLayout and three children: a
 * ShapeConstraintLayout, a ShapeFrameLayout and a ShapeTextView. The inflate overloads inflate the
 * layout and pass it to bind, which finds each child by ID in a fixed order and throws
 * NullPointerException naming the first one missing, so a returned binding never has a null field.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterGemsTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.cl_content.
   */
  @NonNull
  public final ShapeConstraintLayout container;

  /**
   * Bound to R.id.iv_check, which in this layout is a ShapeFrameLayout, not an ImageView.
   */
  @NonNull
  public final ShapeFrameLayout check;

  /**
   * Bound to R.id.tv_content, not to an ID named after the field.
   */
  @NonNull
  public final ShapeTextView text;

  public AdapterGemsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout container, @NonNull ShapeFrameLayout check,
      @NonNull ShapeTextView text) {
    this.rootView = rootView;
    this.container = container;
    this.check = check;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGemsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGemsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_gems_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGemsTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found, which
    // the code after the block reports.
    missingId: {
      id = R.id.cl_content;
      ShapeConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ShapeFrameLayout check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout.
      return new AdapterGemsTypeBinding((ConstraintLayout) rootView, container, check, text);
    }
    // For example, a missing iv_check gives "Missing required view with ID:
    // <package>:id/iv_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
