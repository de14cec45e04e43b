/*
 * Binds the fragment_find layout (the Find tab), rooted at a ConstraintLayout: the top bar with the
 * filter button, the member row and the promotion animations, the container of the result list,
 * and the draggable crush banner with its two counts. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cyvirel.fantasy_base.ui.RoundScrollLayout;
import com.fantasychat.withai.R;

/**
 * inflate builds the view tree and hands its root to bind, which looks up the nine children in
 * field order and passes them with the root to the constructor; getRoot then returns that root.
 * Once built, the fields are final and hold found views, so a holder reaches any child without
 * further lookups.
 */
public final class FragmentFindBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it is given to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundScrollLayout adLayout;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llAddMb;

  @NonNull
  public final LottieAnimationView lottieActive;

  @NonNull
  public final LottieAnimationView lottieLife;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLikeTimes;

  /**
   * Checks nothing itself; bind passes only views it has found.
   */
  public FragmentFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundScrollLayout adLayout,
      @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout flContainer,
      @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llAddMb,
      @NonNull LottieAnimationView lottieActive,
      @NonNull LottieAnimationView lottieLife,
      @NonNull TextView tvLikeCount,
      @NonNull TextView tvLikeTimes) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clTop = clTop;
    this.flContainer = flContainer;
    this.ivRefresh = ivRefresh;
    this.llAddMb = llAddMb;
    this.lottieActive = lottieActive;
    this.lottieLife = lottieLife;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeTimes = tvLikeTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no layout params until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout params, and the call returns the
    // layout's own root, which bind needs; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    // When true, the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Any break skips the return below and falls through to the exception.
    missingId: {
      id = R.id.ad_layout;
      // Searches the root's descendants and yields null when no view carries the id.
      RoundScrollLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_add_mb;
      LinearLayout llAddMb = ViewBindings.findChildViewById(rootView, id);
      if (llAddMb == null) {
        break missingId;
      }

      id = R.id.lottie_active;
      LottieAnimationView lottieActive = ViewBindings.findChildViewById(rootView, id);
      if (lottieActive == null) {
        break missingId;
      }

      id = R.id.lottie_life;
      LottieAnimationView lottieLife = ViewBindings.findChildViewById(rootView, id);
      if (lottieLife == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_like_times;
      TextView tvLikeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTimes == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new FragmentFindBinding((ConstraintLayout) rootView,
          adLayout, clTop, flContainer, ivRefresh, llAddMb, lottieActive, lottieLife, tvLikeCount, tvLikeTimes);
    }
    // Turns the id into its full resource name; for example, a missing tv_like_times makes the
    // message end with id/tv_like_times.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
