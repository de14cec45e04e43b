/*
 * Exposes the iv_filter and iv_fly children of the adapter_moment_generate layout through a
 * binding whose root is a ConstraintLayout. inflate creates the views and bind looks the two
 * children up by ID. If either is absent, bind throws a NullPointerException carrying the missing
 * ID's resource name.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;

public final class AdapterMomentGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ImageView ivFly;

  public AdapterMomentGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivFilter, @NonNull ImageView ivFly) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.ivFly = ivFly;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMomentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false so the method can return a binding around it.
   * When attachToParent is true the root is added to parent, which must then be non-null.
   */
  @NonNull
  public static AdapterMomentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_moment_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_filter is looked up first, so it is the one reported when both are missing. The binding is
   * only built once both lookups succeed.
   */
  @NonNull
  public static AdapterMomentGenerateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_fly;
      ImageView ivFly = ViewBindings.findChildViewById(rootView, id);
      if (ivFly == null) {
        break missingId;
      }

      return new AdapterMomentGenerateBinding((ConstraintLayout) rootView, ivFilter, ivFly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
