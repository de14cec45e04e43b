/*
 * Binds the adapter_img_generate layout, an item with image, state, delete and text children, to
 * typed final fields. inflate creates the tree and always hands it to bind. bind checks fifteen
 * child IDs in a fixed order. It either returns a holder of twelve children plus the
 * ConstraintLayout root, or throws a NullPointerException naming the first ID it could not find.
 * Callers read the fields directly, and nothing changes after construction.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.DashedLineView;

public final class AdapterImgGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout contentLayout;

  /**
   * This field is filled from R.id.cl_delete; deleteLayout is the separate view found under
   * ll_delete.
   */
  @NonNull
  public final ShapeFrameLayout deleteFrame;

  @NonNull
  public final ShapeFrameLayout stateLayout;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ShapeLinearLayout deleteLayout;

  @NonNull
  public final ShapeTextView editText;

  @NonNull
  public final ShapeTextView idText;

  @NonNull
  public final ShapeTextView numberText;

  @NonNull
  public final ShapeTextView reportText;

  @NonNull
  public final ShapeTextView stateText;

  @NonNull
  public final ShapeTextView typeText;

  /**
   * Stores the references as given, without checks; bind is the path that guarantees none of them
   * is null.
   */
  public AdapterImgGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout contentLayout, @NonNull ShapeFrameLayout deleteFrame,
      @NonNull ShapeFrameLayout stateLayout, @NonNull ImageFilterView imageView,
      @NonNull ImageView stateIcon, @NonNull ShapeLinearLayout deleteLayout,
      @NonNull ShapeTextView editText, @NonNull ShapeTextView idText,
      @NonNull ShapeTextView numberText, @NonNull ShapeTextView reportText,
      @NonNull ShapeTextView stateText, @NonNull ShapeTextView typeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deleteFrame = deleteFrame;
    this.stateLayout = stateLayout;
    this.imageView = imageView;
    this.stateIcon = stateIcon;
    this.deleteLayout = deleteLayout;
    this.editText = editText;
    this.idText = idText;
    this.numberText = numberText;
    this.reportText = reportText;
    this.stateText = stateText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImgGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root that gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImgGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is not attached yet.
    View root = inflater.inflate(R.layout.adapter_img_generate, parent, false);
    // A null parent together with attachToParent true reaches this call and fails, so callers that
    // attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImgGenerateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each step assigns id before it searches. Whichever check breaks out leaves the failing ID in
    // id for the message after the block.
    missingId: {
      id = R.id.cl_content;
      ShapeConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ShapeFrameLayout deleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (deleteFrame == null) {
        break missingId;
      }

      // dash_line, ll_state and tv_task_id must also exist for bind to succeed, though none of
      // them is passed to the constructor.
      id = R.id.dash_line;
      DashedLineView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.fl_state;
      ShapeFrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      ShapeLinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout stateRoot = ViewBindings.findChildViewById(rootView, id);
      if (stateRoot == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      ShapeTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      ShapeTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      ShapeTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_report;
      ShapeTextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.tv_state;
      ShapeTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_task_id;
      ShapeTextView taskText = ViewBindings.findChildViewById(rootView, id);
      if (taskText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Six of them share the
      // ShapeTextView type, so a swap would still compile and bind the wrong view to a field.
      return new AdapterImgGenerateBinding((ConstraintLayout) rootView, contentLayout, deleteFrame,
          stateLayout, imageView, stateIcon, deleteLayout, editText, idText, numberText, reportText,
          stateText, typeText);
    }
    // getResourceName turns the int ID into its full resource name, with a package, the type id
    // and the entry name. This lets the message point at the view to look for in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
