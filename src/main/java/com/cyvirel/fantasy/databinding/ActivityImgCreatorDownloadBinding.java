/*
 * Binds the views of R.layout.activity_img_creator_download to typed final fields. inflate creates
 * the view tree and passes its root to bind. bind looks up six child ids in order and either
 * builds the binding or throws a NullPointerException naming the first absent id.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.ContentStateManager;

public final class ActivityImgCreatorDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Custom view type from the shared base UI package, bound from the id empty_container. bind
   * requires it, so the layout must always contain it with this type.
   */
  @NonNull
  public final ContentStateManager emptyContainer;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView tvDownload;

  @NonNull
  public final ShapeTextView tvEdit;

  /**
   * Assigns each argument unchecked. bind is the path that guarantees all six views were found
   * before calling it.
   */
  public ActivityImgCreatorDownloadBinding(@NonNull ConstraintLayout root,
      @NonNull ContentStateManager emptyContainer, @NonNull LinearLayout flLayout,
      @NonNull ImageView ivReturn, @NonNull RecyclerView rv, @NonNull ShapeTextView tvDownload,
      @NonNull ShapeTextView tvEdit) {
    this.root = root;
    this.emptyContainer = emptyContainer;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.rv = rv;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImgCreatorDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgCreatorDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not the parent. A non-null
    // parent only supplies layout parameters until the optional attach below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_img_creator_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgCreatorDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it, with id left
    // at the missing view's id.
    missingId: {
      id = R.id.empty_container;
      ContentStateManager emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // The id rv is looked up anywhere below the root, so this RecyclerView need not be a direct
      // child. The caller still has to supply its adapter.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_download;
      ShapeTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      ShapeTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Succeeds only when all six lookups found views. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityImgCreatorDownloadBinding((ConstraintLayout) rootView, emptyContainer,
          flLayout, ivReturn, rv, tvDownload, tvEdit);
    }
    // Converts the failing id into its resource name so the exception identifies the view. For
    // example, a layout without tv_edit gets through five lookups, fails on the sixth and reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
