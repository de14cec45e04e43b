/*
 * Holds direct references to the views of the adapter_img_creator_download layout so callers need
 * no repeated lookups. Both inflate overloads create the view tree and pass it to bind. bind finds
 * each required child by ID and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it builds the holder around the ConstraintLayout root, and the fields never change
 * after that.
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
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterImgCreatorDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout selectLayout;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final ShapeTextView reportText;

  public AdapterImgCreatorDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout selectLayout, @NonNull ImageFilterView imageView,
      @NonNull ShapeTextView reportText) {
    this.rootView = rootView;
    this.selectLayout = selectLayout;
    this.imageView = imageView;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImgCreatorDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImgCreatorDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. Attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_img_creator_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImgCreatorDownloadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_select;
      ShapeFrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // The layout must also contain iv_check, or bind throws.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new AdapterImgCreatorDownloadBinding((ConstraintLayout) rootView, selectLayout,
          imageView, reportText);
    }
    // This line is reached only through a break, so id holds the ID whose lookup returned null.
    // For example, it is R.id.iv_image when fl_select and iv_check were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
