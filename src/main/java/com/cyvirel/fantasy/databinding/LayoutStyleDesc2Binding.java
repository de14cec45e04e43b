/*
 * Wraps the layout_style_desc2 layout, whose root is a FrameLayout, but keeps only that root and
 * exposes no child fields. inflate inflates the layout, optionally adds it to a parent, and hands
 * the root to bind. bind confirms that fourteen required children are present before it builds the
 * binding: five color swatches, five selection images, a seek bar and three titles. Code that
 * needs those children must look them up from getRoot itself.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Only rootView is stored, so the checks in bind are the only guarantee that the root holds the
 * expected children.
 */
public final class LayoutStyleDesc2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Takes only the root, so calling this constructor directly skips every child check that bind
   * performs.
   */
  public LayoutStyleDesc2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleDesc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStyleDesc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false gives the root matching LayoutParams, and the
    // inflater still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_style_desc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStyleDesc2Binding bind(@NonNull View rootView) {
    // Only checks that the required child views exist; none of them is kept.
    int id;
    // The first null lookup exits with id holding that child's id. For example, if color_3 is
    // missing, color_1 and color_2 are found, id is left at R.id.color_3, and none of the later
    // checks run.
    missingId: {
      id = R.id.color_1;
      ShapeTextView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color_2;
      ShapeTextView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color_3;
      ShapeTextView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color_4;
      ShapeTextView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color_5;
      ShapeTextView color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color_select_1;
      ImageView colorSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect1 == null) {
        break missingId;
      }

      id = R.id.color_select_2;
      ImageView colorSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect2 == null) {
        break missingId;
      }

      id = R.id.color_select_3;
      ImageView colorSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect3 == null) {
        break missingId;
      }

      id = R.id.color_select_4;
      ImageView colorSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect4 == null) {
        break missingId;
      }

      id = R.id.color_select_5;
      ImageView colorSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect5 == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      ShapeTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      ShapeTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      ShapeTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the checked root is not a FrameLayout, even when all
      // fourteen children were found.
      return new LayoutStyleDesc2Binding((FrameLayout) rootView);
    }
    // getResourceName turns the int id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
