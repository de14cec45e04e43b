/*
 * Binds the character-container card layout to its filtered image and its name label. inflate
 * loads R.layout.adapter_character_container_card, and bind then finds both required children and
 * wraps them with the FrameLayout root. If either child is missing, bind throws instead of
 * returning a partial binding.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterCharacterContainerCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ShapeTextView tvName;

  public AdapterCharacterContainerCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView ivFilter, @NonNull ShapeTextView tvName) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCharacterContainerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCharacterContainerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields the card's root, with layout params
    // derived from parent, and a separate addView attaches it. attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_character_container_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCharacterContainerCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      // iv_filter is checked first; when both views are absent the exception names iv_filter,
      // because id is still set to it at the break.
      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root view has to be a FrameLayout or the cast throws ClassCastException.
      return new AdapterCharacterContainerCardBinding((FrameLayout) rootView, ivFilter, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
