/*
 * Holds direct references to the eleven ShapeTextView children of the layout_quick_generate
 * layout, whose root is a HorizontalScrollView. Callers get an instance either from inflate, which
 * inflates the layout and then delegates to bind, or from bind on a view that is already inflated.
 * bind looks up every child by id in a fixed order and throws an exception naming the first id it
 * cannot find. So a binding built through bind never holds a null field.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class LayoutQuickGenerateBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final ShapeTextView btn1;

  @NonNull
  public final ShapeTextView btn10;

  @NonNull
  public final ShapeTextView btn11;

  @NonNull
  public final ShapeTextView btn2;

  @NonNull
  public final ShapeTextView btn3;

  @NonNull
  public final ShapeTextView btn4;

  @NonNull
  public final ShapeTextView btn5;

  @NonNull
  public final ShapeTextView btn6;

  @NonNull
  public final ShapeTextView btn7;

  @NonNull
  public final ShapeTextView btn8;

  @NonNull
  public final ShapeTextView btn9;

  /**
   * Parameters follow the sorted id order, so btn10 and btn11 come right after btn1. Passing them
   * in numeric order would still compile, because all share one type, but every field from btn2 on
   * would point at the wrong button.
   */
  public LayoutQuickGenerateBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ShapeTextView btn1, @NonNull ShapeTextView btn10, @NonNull ShapeTextView btn11,
      @NonNull ShapeTextView btn2, @NonNull ShapeTextView btn3, @NonNull ShapeTextView btn4,
      @NonNull ShapeTextView btn5, @NonNull ShapeTextView btn6, @NonNull ShapeTextView btn7,
      @NonNull ShapeTextView btn8, @NonNull ShapeTextView btn9) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root produce no LayoutParams, and the view is
   * left unattached.
   */
  @NonNull
  public static LayoutQuickGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match it. Attaching is
    // done separately with addView, because inflating with attach set to true would return the
    // parent rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_quick_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // child. When several children are missing, this order decides which one is reported.
    missingId: {
      id = R.id.btn_1;
      ShapeTextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_10;
      ShapeTextView btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn_11;
      ShapeTextView btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      ShapeTextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      ShapeTextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      ShapeTextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      ShapeTextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      ShapeTextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      ShapeTextView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      ShapeTextView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      ShapeTextView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a HorizontalScrollView, for example
      // a view from another layout that holds the same ids.
      return new LayoutQuickGenerateBinding((HorizontalScrollView) rootView, btn1, btn10, btn11,
          btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
