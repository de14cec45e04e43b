/*
 * Binds the widget_msg_scene layout, whose root is a ConstraintLayout, and exposes seven of its
 * children: text views, a background ImageFilterView, a NestedScrollView, a shadow FrameLayout and
 * a state image and label. bind also requires an ll_tag ShapeLinearLayout but does not keep it.
 * Callers either inflate, which inflates the layout, optionally attaches it to a parent and then
 * calls bind, or call bind on an existing view. A missing required child makes bind throw an
 * exception naming its id.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Fields mirror the ids bind checks, except ll_tag, which is verified but not stored.
 */
public final class WidgetMsgSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final ImageFilterView background;

  @NonNull
  public final TextView scene;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout shadow;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final ShapeTextView stateText;

  /**
   * arrow and scene share the TextView type, so swapping them compiles but binds the wrong views.
   */
  public WidgetMsgSceneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arrow,
      @NonNull ImageFilterView background, @NonNull TextView scene,
      @NonNull NestedScrollView scroll, @NonNull FrameLayout shadow,
      @NonNull ImageView stateImage, @NonNull ShapeTextView stateText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.background = background;
    this.scene = scene;
    this.scroll = scroll;
    this.shadow = shadow;
    this.stateImage = stateImage;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMsgSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMsgSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned view the
    // layout root, while the parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.widget_msg_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMsgSceneBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first missing child in this
    // order. For example, a missing ll_tag is named even if scroll is also absent.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.background;
      ImageFilterView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // ll_tag must exist for bind to succeed, yet it is dropped once found; code that needs it
      // must find it from getRoot.
      id = R.id.ll_tag;
      ShapeLinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.scene;
      TextView scene = ViewBindings.findChildViewById(rootView, id);
      if (scene == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shadow;
      FrameLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.state_image;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.stateText;
      ShapeTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new WidgetMsgSceneBinding((ConstraintLayout) rootView, arrow, background, scene,
          scroll, shadow, stateImage, stateText);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
