/*
 * Binds the inflated activity_gems layout to typed references for its root ConstraintLayout and
 * ten descendant views. Callers either inflate the layout through one of the inflate overloads or
 * pass an already-inflated tree to bind, and both paths end in bind. bind looks up every required
 * view by ID and hands them to the constructor. The resulting object only holds final references,
 * so it reflects the view tree as it was at bind time and is read through its public fields and
 * getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.RoundScrollLayout;

public final class ActivityGemsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundScrollLayout adLayout;

  @NonNull
  public final ShapeConstraintLayout clAd;

  @NonNull
  public final ShapeFrameLayout flAdShadow;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LottieAnimationView lottieActive;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView tvAd;

  @NonNull
  public final ShapeTextView tvReport;

  /**
   * Takes views that bind has already found; calling it directly skips the presence checks bind
   * performs.
   */
  public ActivityGemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundScrollLayout adLayout, @NonNull ShapeConstraintLayout clAd,
      @NonNull ShapeFrameLayout flAdShadow, @NonNull LinearLayout flLayout,
      @NonNull ImageView ivMore, @NonNull ImageView ivReturn,
      @NonNull LottieAnimationView lottieActive, @NonNull RecyclerView rv,
      @NonNull ShapeTextView tvAd, @NonNull ShapeTextView tvReport) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clAd = clAd;
    this.flAdShadow = flAdShadow;
    this.flLayout = flLayout;
    this.ivMore = ivMore;
    this.ivReturn = ivReturn;
    this.lottieActive = lottieActive;
    this.rv = rv;
    this.tvAd = tvAd;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params suited to
    // that parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_gems, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGemsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // The labelled block is a single exit for all failed lookups: each break leaves id set to the
    // view that was not found, and only a complete pass reaches the return. For example, if cl_ad
    // is absent, ad_layout succeeds, id becomes R.id.cl_ad, the break skips the rest, and the
    // exception names cl_ad.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the descendants of rootView, so the root itself is never
      // matched; the checks run in this fixed order, which decides which ID is reported when
      // several are missing.
      RoundScrollLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ShapeConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.fl_ad_shadow;
      ShapeFrameLayout flAdShadow = ViewBindings.findChildViewById(rootView, id);
      if (flAdShadow == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_ad_more;
      ImageView ivAdMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.lottie_active;
      LottieAnimationView lottieActive = ViewBindings.findChildViewById(rootView, id);
      if (lottieActive == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      ShapeTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_report;
      ShapeTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, and it runs only after every
      // lookup has succeeded.
      return new ActivityGemsBinding((ConstraintLayout) rootView, adLayout, clAd, flAdShadow,
          flLayout, ivMore, ivReturn, lottieActive, rv, tvAd, tvReport);
    }
    // getResourceName turns the numeric ID into its package:id/name form so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
