/*
 * Binds the adapter_order_image_add layout, exposing only its ConstraintLayout root. bind still
 * demands a child with the ID image and throws a NullPointerException naming it when none is
 * found, but the constructor takes the root alone.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;

public final class AdapterOrderImageAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AdapterOrderImageAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent on request. parent must not be null
   * in that case.
   */
  @NonNull
  public static AdapterOrderImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required ID no labeled block is used, so the throw happens directly. The root is
   * cast to ConstraintLayout only after the check passes.
   */
  @NonNull
  public static AdapterOrderImageAddBinding bind(@NonNull View rootView) {
    int id = R.id.image;
    ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }
    return new AdapterOrderImageAddBinding((ConstraintLayout) rootView);
  }
}
