/*
 * Holds references to the views of the layout_background_style_config layout: a FrameLayout root
 * with a color picker, a seek bar and two title text views. inflate builds the layout and hands
 * its root to bind. bind looks up each required id in turn and throws, naming the first one
 * missing, so a returned binding has every field set.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy.ui.chat.ColorPickerWidget;

public final class LayoutBackgroundStyleConfigBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ColorPickerWidget colorPicker;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final ShapeTextView tvTitle1;

  @NonNull
  public final ShapeTextView tvTitle2;

  /**
   * Arguments map one to one onto the fields, in the same order.
   */
  public LayoutBackgroundStyleConfigBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPickerWidget colorPicker, @NonNull AppCompatSeekBar seekbar,
      @NonNull ShapeTextView tvTitle1, @NonNull ShapeTextView tvTitle2) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.seekbar = seekbar;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout root that bind cast from the given view.
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundStyleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the inflated view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundStyleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind expects. Any attaching
    // is done just below.
    View root = inflater.inflate(R.layout.layout_background_style_config, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundStyleConfigBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Each step records its id first. A break leaves the block with that id, and a complete pass
    // returns before the throw.
    missingId: {
      id = R.id.color_picker;
      ColorPickerWidget colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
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

      // The layout root must be a FrameLayout, or this cast throws.
      return new LayoutBackgroundStyleConfigBinding((FrameLayout) rootView, colorPicker, seekbar,
          tvTitle1, tvTitle2);
    }
    // getResourceName gives the missing id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
