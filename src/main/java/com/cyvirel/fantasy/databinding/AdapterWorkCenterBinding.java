/*
 * Binds the adapter_work_center layout, whose root must be a FrameLayout, to seven typed child
 * views. inflate builds the tree and passes its root to bind. bind checks eight ids in a fixed
 * order, then either constructs the binding with all found views or throws naming the first
 * missing id. cl_top is required to exist but is not exposed.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Each field is final and set once in the constructor. Bindings made by bind never hold null
 * views.
 */
public final class AdapterWorkCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView btnGet;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ShapeLinearLayout slGem;

  @NonNull
  public final ShapeTextView tvDesc;

  @NonNull
  public final ShapeTextView tvGems;

  @NonNull
  public final ShapeTextView tvTitle;

  /**
   * btnGet, tvDesc, tvGems and tvTitle are all ShapeTextView, so reordering them compiles but
   * wires the wrong views to the fields.
   */
  public AdapterWorkCenterBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView btnGet,
      @NonNull ShapeConstraintLayout clContent, @NonNull ImageView ivHead,
      @NonNull ShapeLinearLayout slGem, @NonNull ShapeTextView tvDesc,
      @NonNull ShapeTextView tvGems, @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.clContent = clContent;
    this.ivHead = ivHead;
    this.slGem = slGem;
    this.tvDesc = tvDesc;
    this.tvGems = tvGems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWorkCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; attaching is
    // done below, at most once.
    View root = inflater.inflate(R.layout.adapter_work_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWorkCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_get is read as a ShapeTextView, not a button class, so code using btnGet gets
      // ShapeTextView methods only.
      ShapeTextView btnGet = ViewBindings.findChildViewById(rootView, R.id.btn_get);
      if (btnGet == null) {
        id = R.id.btn_get;
        break missingId;
      }

      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (clContent == null) {
        id = R.id.cl_content;
        break missingId;
      }

      // cl_top is checked for presence only; its absence makes bind throw even though no field
      // uses it.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, R.id.cl_top);
      if (clTop == null) {
        id = R.id.cl_top;
        break missingId;
      }

      ImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (ivHead == null) {
        id = R.id.iv_head;
        break missingId;
      }

      // Checks stop at the first failure. For example, with sl_gem and tv_gems both missing, id is
      // sl_gem and the exception names it.
      ShapeLinearLayout slGem = ViewBindings.findChildViewById(rootView, R.id.sl_gem);
      if (slGem == null) {
        id = R.id.sl_gem;
        break missingId;
      }

      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      ShapeTextView tvGems = ViewBindings.findChildViewById(rootView, R.id.tv_gems);
      if (tvGems == null) {
        id = R.id.tv_gems;
        break missingId;
      }

      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new AdapterWorkCenterBinding((FrameLayout) rootView, btnGet, clContent, ivHead, slGem,
          tvDesc, tvGems, tvTitle);
    }
    // Reached only when a lookup breaks out of the block; id then names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
