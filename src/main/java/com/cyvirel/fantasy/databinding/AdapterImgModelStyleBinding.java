/*
 * Holds typed references to the adapter_img_model_style layout: a FrameLayout root with an
 * ImageFilterView, a ShapeLinearLayout and a name ShapeTextView. inflate creates the tree, and
 * bind resolves the three children by ID in the order iv_filter, ll_content, tv_name. bind throws
 * a NullPointerException naming the first of these that is absent; otherwise it returns a holder
 * whose fields never change.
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
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterImgModelStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView filterView;

  @NonNull
  public final ShapeLinearLayout contentLayout;

  @NonNull
  public final ShapeTextView nameText;

  public AdapterImgModelStyleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView filterView, @NonNull ShapeLinearLayout contentLayout,
      @NonNull ShapeTextView nameText) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImgModelStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload gives a detached root that gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImgModelStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. The root is added below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_img_model_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImgModelStyleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before each search, so a break leaves the ID of the failed lookup for the error
    // message after the block.
    missingId: {
      id = R.id.iv_filter;
      ImageFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AdapterImgModelStyleBinding((FrameLayout) rootView, filterView, contentLayout,
          nameText);
    }
    // For example, if iv_filter and ll_content are found but tv_name is not, id is R.id.tv_name
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
