/*
 * Wraps the color picker layout so callers reach its root LinearLayout, five ShapeTextView color
 * cells and five ImageView selection marks through typed fields instead of repeated lookups. Both
 * inflate overloads end in bind, which finds all ten children by id in a fixed order and builds
 * the object only when every one exists. Otherwise bind throws a NullPointerException naming the
 * first missing id. The fields are final and set once, so a binding always refers to the same view
 * tree.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class LayoutColorPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView color1;

  @NonNull
  public final ShapeTextView color2;

  @NonNull
  public final ShapeTextView color3;

  @NonNull
  public final ShapeTextView color4;

  @NonNull
  public final ShapeTextView color5;

  /**
   * colorSelect1 to colorSelect5 are bound from color_select_1 to color_select_5, numbered the
   * same way as color1 to color5 from color_1 to color_5.
   */
  @NonNull
  public final ImageView colorSelect1;

  @NonNull
  public final ImageView colorSelect2;

  @NonNull
  public final ImageView colorSelect3;

  @NonNull
  public final ImageView colorSelect4;

  @NonNull
  public final ImageView colorSelect5;

  /**
   * Stores the references as given without checking them; bind calls this only after every lookup
   * returned non-null.
   */
  public LayoutColorPickerBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView color1,
      @NonNull ShapeTextView color2, @NonNull ShapeTextView color3, @NonNull ShapeTextView color4,
      @NonNull ShapeTextView color5, @NonNull ImageView colorSelect1, @NonNull ImageView colorSelect2,
      @NonNull ImageView colorSelect3, @NonNull ImageView colorSelect4,
      @NonNull ImageView colorSelect5) {
    this.rootView = rootView;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.colorSelect1 = colorSelect1;
    this.colorSelect2 = colorSelect2;
    this.colorSelect3 = colorSelect3;
    this.colorSelect4 = colorSelect4;
    this.colorSelect5 = colorSelect5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the inflater build layout params from parent
    // while the view stays detached.
    View root = inflater.inflate(R.layout.layout_color_picker, parent, false);
    // A true attachToParent requires a non-null parent, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw with id still holding the failed id. Lookup order decides the report:
    // if color_2 and color_select_4 are both absent, the message names color_2.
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutColorPickerBinding((LinearLayout) rootView, color1, color2, color3, color4,
          color5, colorSelect1, colorSelect2, colorSelect3, colorSelect4, colorSelect5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
