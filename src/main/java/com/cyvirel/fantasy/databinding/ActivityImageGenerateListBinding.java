/*
 * Binds the inflated activity_image_generate_list layout to its root ConstraintLayout and seven
 * descendant views, including a ViewPager2. The inflate overloads create the tree and call bind,
 * which looks up each required view by ID in order and throws, naming the first one absent. A full
 * pass hands the views to the constructor, which stores them in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityImageGenerateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ShapeTextView tvAll;

  @NonNull
  public final ShapeTextView tvFailed;

  @NonNull
  public final ShapeTextView tvGenerate;

  @NonNull
  public final ShapeTextView tvSuccess;

  /**
   * Filled from the view with ID vp; unlike the other fields, its name does not follow its ID.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Several parameters share the ShapeTextView type, so their order here must match the argument
   * order in bind or views would be silently swapped.
   */
  public ActivityImageGenerateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flLayout, @NonNull ImageView ivReturn, @NonNull ShapeTextView tvAll,
      @NonNull ShapeTextView tvFailed, @NonNull ShapeTextView tvGenerate,
      @NonNull ShapeTextView tvSuccess, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.tvAll = tvAll;
    this.tvFailed = tvFailed;
    this.tvGenerate = tvGenerate;
    this.tvSuccess = tvSuccess;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGenerateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent;
    // attaching then happens only if requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_generate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGenerateListBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break leaves id at the view not found; for example, with tv_failed absent the block exits
    // after tv_all succeeds and the message names tv_failed. Only when every lookup succeeds is
    // the return reached.
    missingId: {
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

      id = R.id.tv_all;
      ShapeTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      ShapeTextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      ShapeTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_success;
      ShapeTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The lookup result vp becomes the viewPager field, and the cast needs a ConstraintLayout
      // root.
      return new ActivityImageGenerateListBinding((ConstraintLayout) rootView, flLayout, ivReturn,
          tvAll, tvFailed, tvGenerate, tvSuccess, vp);
    }
    // Resolves the failing ID to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
