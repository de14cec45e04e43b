/*
 * Binds the adapter_role_img layout, whose root must be a FrameLayout, to seven typed child views.
 * Both inflate overloads end in bind, which looks up each required id in a fixed order and either
 * constructs the binding or throws on the first absent one. The ll_diamond child must be present,
 * but no field holds it.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Every field is assigned once in the constructor. When built through bind, none is null, because
 * bind throws before construction if any lookup fails.
 */
public final class AdapterRoleImgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout clLock;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final ShapeTextView tvDiamond;

  @NonNull
  public final ShapeTextView tvHot;

  @NonNull
  public final ShapeTextView tvOr;

  @NonNull
  public final ShapeTextView tvTitle;

  /**
   * Arguments are positional and four of them share the ShapeTextView type, so swapping tvDiamond,
   * tvHot, tvOr or tvTitle would still compile but bind the wrong views.
   */
  public AdapterRoleImgBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout clLock,
      @NonNull ImageView ivDelete, @NonNull ImageFilterView ivImage,
      @NonNull ShapeTextView tvDiamond, @NonNull ShapeTextView tvHot, @NonNull ShapeTextView tvOr,
      @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.clLock = clLock;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.tvDiamond = tvDiamond;
    this.tvHot = tvHot;
    this.tvOr = tvOr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoleImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent for layout params only; the manual addView
    // below is the single place the view gets attached.
    View root = inflater.inflate(R.layout.adapter_role_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoleImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first failure. For example, if both tv_hot and
      // tv_title are missing, id is set to tv_hot and the exception names tv_hot.
      RelativeLayout clLock = ViewBindings.findChildViewById(rootView, R.id.cl_lock);
      if (clLock == null) {
        id = R.id.cl_lock;
        break missingId;
      }

      ImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
      if (ivDelete == null) {
        id = R.id.iv_delete;
        break missingId;
      }

      ImageFilterView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      // ll_diamond is required only for presence and is not passed to the constructor; a layout
      // without it still makes bind throw.
      ShapeLinearLayout llDiamond = ViewBindings.findChildViewById(rootView, R.id.ll_diamond);
      if (llDiamond == null) {
        id = R.id.ll_diamond;
        break missingId;
      }

      ShapeTextView tvDiamond = ViewBindings.findChildViewById(rootView, R.id.tv_diamond);
      if (tvDiamond == null) {
        id = R.id.tv_diamond;
        break missingId;
      }

      ShapeTextView tvHot = ViewBindings.findChildViewById(rootView, R.id.tv_hot);
      if (tvHot == null) {
        id = R.id.tv_hot;
        break missingId;
      }

      ShapeTextView tvOr = ViewBindings.findChildViewById(rootView, R.id.tv_or);
      if (tvOr == null) {
        id = R.id.tv_or;
        break missingId;
      }

      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new AdapterRoleImgBinding((FrameLayout) rootView, clLock, ivDelete, ivImage,
          tvDiamond, tvHot, tvOr, tvTitle);
    }
    // The name lookup runs only on the failure path, after the labeled block exits by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
