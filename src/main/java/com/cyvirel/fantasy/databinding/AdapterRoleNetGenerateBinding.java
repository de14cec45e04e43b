/*
 * Binds the adapter_role_net_generate layout, whose root must be a FrameLayout, to nine typed
 * child views. inflate builds the tree and passes the root to bind, which checks eleven ids in a
 * fixed order. It constructs the binding only when all eleven are present, otherwise it throws
 * naming the first missing id. cl_bottom and cl_desc are required, but only their presence is
 * checked.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Fields are final and set once. A binding obtained from bind therefore always holds non-null
 * views matching the layout.
 */
public final class AdapterRoleNetGenerateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final ImageView ivNsfw;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ShapeTextView tvDesc;

  @NonNull
  public final ShapeTextView tvEdit;

  @NonNull
  public final ShapeTextView tvHot;

  @NonNull
  public final ShapeTextView tvPic;

  @NonNull
  public final ShapeTextView tvTitle;

  /**
   * Five of the arguments are ShapeTextView and two are ImageView, so the order matters: swapping
   * same-typed arguments compiles but mislabels views.
   */
  public AdapterRoleNetGenerateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView ivImage, @NonNull ImageView ivNsfw, @NonNull ImageView ivStatus,
      @NonNull RecyclerView rvTag, @NonNull ShapeTextView tvDesc, @NonNull ShapeTextView tvEdit,
      @NonNull ShapeTextView tvHot, @NonNull ShapeTextView tvPic, @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivNsfw = ivNsfw;
    this.ivStatus = ivStatus;
    this.rvTag = rvTag;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvHot = tvHot;
    this.tvPic = tvPic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoleNetGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoleNetGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot means parent only shapes the layout params; attaching happens
    // in the branch below when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_role_net_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoleNetGenerateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // cl_bottom is looked up as a ShapeLinearLayout despite its prefix. A view with that id but
      // another type fails with ClassCastException on assignment rather than being reported as
      // missing.
      ShapeLinearLayout clBottom = ViewBindings.findChildViewById(rootView, R.id.cl_bottom);
      if (clBottom == null) {
        id = R.id.cl_bottom;
        break missingId;
      }

      // cl_desc must exist but is not passed to the constructor, so the binding offers no
      // reference to it.
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, R.id.cl_desc);
      if (clDesc == null) {
        id = R.id.cl_desc;
        break missingId;
      }

      ImageFilterView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      ImageView ivNsfw = ViewBindings.findChildViewById(rootView, R.id.iv_nsfw);
      if (ivNsfw == null) {
        id = R.id.iv_nsfw;
        break missingId;
      }

      ImageView ivStatus = ViewBindings.findChildViewById(rootView, R.id.iv_status);
      if (ivStatus == null) {
        id = R.id.iv_status;
        break missingId;
      }

      // The RecyclerView is returned as found. No adapter or layout manager is set here, so that
      // is left to whoever uses the binding.
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, R.id.rv_tag);
      if (rvTag == null) {
        id = R.id.rv_tag;
        break missingId;
      }

      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      ShapeTextView tvEdit = ViewBindings.findChildViewById(rootView, R.id.tv_edit);
      if (tvEdit == null) {
        id = R.id.tv_edit;
        break missingId;
      }

      ShapeTextView tvHot = ViewBindings.findChildViewById(rootView, R.id.tv_hot);
      if (tvHot == null) {
        id = R.id.tv_hot;
        break missingId;
      }

      ShapeTextView tvPic = ViewBindings.findChildViewById(rootView, R.id.tv_pic);
      if (tvPic == null) {
        id = R.id.tv_pic;
        break missingId;
      }

      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout, even when
      // all child ids resolve.
      return new AdapterRoleNetGenerateBinding((FrameLayout) rootView, ivImage, ivNsfw, ivStatus,
          rvTag, tvDesc, tvEdit, tvHot, tvPic, tvTitle);
    }
    // Reached only via break. id then holds the first failing lookup; for example, with tv_pic and
    // tv_title both missing it holds tv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
