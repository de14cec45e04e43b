/*
 * Wraps the adapter_file_download layout for a list row with an image, name, description, tag row,
 * state icon, download control and loading frame. inflate creates the tree and hands the root to
 * bind. bind requires eleven children to be present but keeps only seven of them plus the root
 * ConstraintLayout. The views it only checks therefore cannot be reached through this holder, and
 * code that needs them must look them up itself.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.DashedLineView;

public final class AdapterFileDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeFrameLayout download;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final ImageView state;

  @NonNull
  public final ShapeFrameLayout loading;

  @NonNull
  public final ShapeLinearLayout tag;

  @NonNull
  public final ShapeTextView desc;

  @NonNull
  public final ShapeTextView name;

  public AdapterFileDownloadBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeFrameLayout download, @NonNull ImageFilterView filterImage,
      @NonNull ImageView state, @NonNull ShapeFrameLayout loading, @NonNull ShapeLinearLayout tag,
      @NonNull ShapeTextView desc, @NonNull ShapeTextView name) {
    this.root = root;
    this.download = download;
    this.filterImage = filterImage;
    this.state = state;
    this.loading = loading;
    this.tag = tag;
    this.desc = desc;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AdapterFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_file_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFileDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_download is a ShapeFrameLayout stored as download, and iv_filter and iv_state become
      // filterImage and state. The lookup order fixes which ID the error reports when several are
      // missing.
      id = R.id.iv_download;
      ShapeFrameLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // line, ll_top, the loading animation view and tv_file must be present, but none of them is
      // stored.
      id = R.id.line;
      DashedLineView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The loading field holds ll_loading, a ShapeFrameLayout. The view whose ID is loading is a
      // separate LottieAnimationView, checked two steps later and then dropped.
      id = R.id.ll_loading;
      ShapeFrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      ShapeLinearLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ShapeFrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_file;
      ShapeTextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Eleven lookups all succeeded, but only the seven stored views and the cast root reach the
      // constructor.
      return new AdapterFileDownloadBinding((ConstraintLayout) rootView, download, filterImage,
          state, loading, tag, desc, name);
    }
    // The resource name of the first missing ID is added to the message. For example, a layout
    // without ll_top fails here naming ll_top, even though no field would hold that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
