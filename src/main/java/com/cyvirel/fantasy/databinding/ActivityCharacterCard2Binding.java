/*
 * Inflates the activity_character_card2 layout and binds its ConstraintLayout root along with six
 * required children: an ImageView, two LinearLayouts, two ShapeTextViews and a ViewPager2. Both
 * inflate overloads end in bind. bind checks each id in turn and throws with the name of the first
 * one that is absent, so every field of a constructed instance is non-null.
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

public final class ActivityCharacterCard2Binding implements ViewBinding {
  /**
   * This is the root passed to bind, and getRoot returns the same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShapeTextView tvCards;

  @NonNull
  public final ShapeTextView tvMoment;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityCharacterCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReturn, @NonNull LinearLayout llTab, @NonNull LinearLayout llTop,
      @NonNull ShapeTextView tvCards, @NonNull ShapeTextView tvMoment,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.llTab = llTab;
    this.llTop = llTop;
    this.tvCards = tvCards;
    this.tvMoment = tvMoment;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterCard2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacterCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of parent,
    // while parent still provides the layout params.
    View root = inflater.inflate(R.layout.activity_character_card2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacterCard2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each null test, so a break leaves it naming the missing view. For example,
    // if tv_moment is absent, four lookups pass and the block exits with id equal to
    // R.id.tv_moment.
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_cards;
      ShapeTextView tvCards = ViewBindings.findChildViewById(rootView, id);
      if (tvCards == null) {
        break missingId;
      }

      id = R.id.tv_moment;
      ShapeTextView tvMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvMoment == null) {
        break missingId;
      }

      // This is the final lookup, so reaching the return below means all six views were found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ActivityCharacterCard2Binding((ConstraintLayout) rootView, ivReturn, llTab, llTop,
          tvCards, tvMoment, viewPager);
    }
    // The missing view is reported by its full resource name instead of the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
