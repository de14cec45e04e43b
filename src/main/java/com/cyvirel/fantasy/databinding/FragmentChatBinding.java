/*
 * Binds the fragment_chat layout, rooted at a ConstraintLayout, to a holder for its ad area,
 * clear-button container, top bar, tab strip and pager. inflate creates the tree detached, adds it
 * to a parent only when asked, and hands it to bind. bind finds each required child in a fixed
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.cyvirel.fantasy_base.ui.RoundScrollLayout;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundScrollLayout adLayout;

  @NonNull
  public final ShapeFrameLayout clearContainer;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundScrollLayout adLayout, @NonNull ShapeFrameLayout clearContainer,
      @NonNull LinearLayout topLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clearContainer = clearContainer;
    this.topLayout = topLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching happens through addView, so bind
   * always receives the inflated root and not parent.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw below with id still holding the id whose lookup failed; on
    // success the method returns from inside the block.
    missingId: {
      id = R.id.ad_layout;
      RoundScrollLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The view with id iv_clear is held as a ShapeFrameLayout in clearContainer. The generic
      // result is cast to that type at assignment, so a view of another type at this id throws
      // ClassCastException.
      id = R.id.iv_clear;
      ShapeFrameLayout clearContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearContainer == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // lottie_life must be present for bind to succeed; a layout without it makes this check
      // break to the exception.
      id = R.id.lottie_life;
      LottieAnimationView lottieLife = ViewBindings.findChildViewById(rootView, id);
      if (lottieLife == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; getRoot later returns this
      // same object.
      return new FragmentChatBinding((ConstraintLayout) rootView, adLayout, clearContainer,
          topLayout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
