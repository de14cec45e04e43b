/*
 * Holds direct references to the adapter_land_sign layout, a ConstraintLayout root with an item
 * layout, a shadow layout, an icon and two text views. inflate creates the view tree and passes it
 * to bind. bind finds five children by ID in a fixed order. It returns the holder when all exist,
 * or throws a NullPointerException naming the first missing ID. The fields are final, so one
 * instance always refers to the same views.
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

public final class AdapterLandSignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout itemLayout;

  @NonNull
  public final ShapeConstraintLayout shadowLayout;

  /**
   * This field is filled from the view with ID iv_gole.
   */
  @NonNull
  public final ImageView goleIcon;

  @NonNull
  public final ShapeTextView dayText;

  @NonNull
  public final ShapeTextView pointText;

  /**
   * Stores the references without checks; only bind guarantees they are all non-null.
   */
  public AdapterLandSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout itemLayout, @NonNull ShapeConstraintLayout shadowLayout,
      @NonNull ImageView goleIcon, @NonNull ShapeTextView dayText,
      @NonNull ShapeTextView pointText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.shadowLayout = shadowLayout;
    this.goleIcon = goleIcon;
    this.dayText = dayText;
    this.pointText = pointText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from the parent
    // without attaching it. The manual addView below then runs only when attachToParent is true,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_land_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLandSignBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its search. A failed search breaks out with id naming that view, so
    // later IDs are never checked once one is missing.
    missingId: {
      id = R.id.cl_item;
      ShapeConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.cl_shadow;
      ShapeConstraintLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.iv_gole;
      ImageView goleIcon = ViewBindings.findChildViewById(rootView, id);
      if (goleIcon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      ShapeTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      // itemLayout and shadowLayout share the ShapeConstraintLayout type, and dayText and
      // pointText share ShapeTextView. Swapping either pair here would still compile but bind the
      // wrong views.
      return new AdapterLandSignBinding((ConstraintLayout) rootView, itemLayout, shadowLayout,
          goleIcon, dayText, pointText);
    }
    // For example, if cl_item, cl_shadow and iv_gole are found but tv_day is not, id is
    // R.id.tv_day and its resource name is in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
