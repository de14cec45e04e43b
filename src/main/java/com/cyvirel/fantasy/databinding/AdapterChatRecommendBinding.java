/*
 * Turns the adapter_chat_recommend layout into a holder with an image filter view and a name text
 * view under a ConstraintLayout root. inflate creates the views and delegates to bind, which
 * resolves both children by ID or throws with the name of the one it could not find.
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
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterChatRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final ShapeTextView name;

  public AdapterChatRecommendBinding(@NonNull ConstraintLayout root,
      @NonNull ImageFilterView filterImage, @NonNull ShapeTextView name) {
    this.root = root;
    this.filterImage = filterImage;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AdapterChatRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_chat_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only iv_filter and tv_name are required; they become filterImage and name. If iv_filter is
      // missing, tv_name is never searched.
      id = R.id.iv_filter;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterChatRecommendBinding((ConstraintLayout) rootView, filterImage, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
