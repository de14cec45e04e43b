/*
 * Binds the layout_text_style_config layout, whose root is a FrameLayout, to its five named
 * children. These are a ColorPickerWidget, a ShapeFrameLayout used as the italic switch, and three
 * ShapeTextView labels. inflate inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind resolves each child by id and throws as soon as one is missing, so
 * every field is non-null once bind returns.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy.ui.chat.ColorPickerWidget;

/**
 * Every child that bind checks is also stored here, so the fields match the required ids one for
 * one.
 */
public final class LayoutTextStyleConfigBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ColorPickerWidget colorPicker;

  @NonNull
  public final ShapeFrameLayout italicSwitch;

  @NonNull
  public final ShapeTextView tvColorOption;

  @NonNull
  public final ShapeTextView tvItalicOption;

  @NonNull
  public final ShapeTextView tvTitle;

  /**
   * Argument order must match the field types: the two ShapeTextView options and the title are
   * interchangeable to the compiler, so swapped arguments would bind the wrong labels.
   */
  public LayoutTextStyleConfigBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPickerWidget colorPicker, @NonNull ShapeFrameLayout italicSwitch,
      @NonNull ShapeTextView tvColorOption, @NonNull ShapeTextView tvItalicOption,
      @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.italicSwitch = italicSwitch;
    this.tvColorOption = tvColorOption;
    this.tvItalicOption = tvItalicOption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextStyleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextStyleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens through addView, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_text_style_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextStyleConfigBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the child that failed. Checks run in this order, so if both
    // color_picker and tv_title are missing, only color_picker is reported.
    missingId: {
      id = R.id.color_picker;
      ColorPickerWidget colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.italic_switch;
      ShapeFrameLayout italicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (italicSwitch == null) {
        break missingId;
      }

      id = R.id.tv_color_option;
      ShapeTextView tvColorOption = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOption == null) {
        break missingId;
      }

      id = R.id.tv_italic_option;
      ShapeTextView tvItalicOption = ViewBindings.findChildViewById(rootView, id);
      if (tvItalicOption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new LayoutTextStyleConfigBinding((FrameLayout) rootView, colorPicker, italicSwitch,
          tvColorOption, tvItalicOption, tvTitle);
    }
    // getResourceName converts the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
