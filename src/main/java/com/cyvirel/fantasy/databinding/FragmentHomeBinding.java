/*
 * Binds the fragment_home layout (the home tab), rooted at a ConstraintLayout: the top bar with the
 * gems count, the search box and the NSFW switch, then the category tab strip and its pager. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.fantasychat.withai.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Both inflate overloads end in bind, which fetches six children by id in declaration order and
 * hands them with the root to the constructor; getRoot returns that root to whoever attaches or
 * shows it. The search box and the NSFW switch come back as shape widgets, so callers reach their
 * helper directly.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clSearch;

  @NonNull
  public final ShapeFrameLayout flNsfw;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ShapeTextView tvPoint;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the seven views as given, without checks.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clSearch,
      @NonNull ShapeFrameLayout flNsfw,
      @NonNull LinearLayout llTop,
      @NonNull TabLayout tabLayout,
      @NonNull ShapeTextView tvPoint,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.flNsfw = flNsfw;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvPoint = tvPoint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and nothing attached; the caller adds the root
   * later.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false, so the returned view
    // is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the message below can name it.
    int id;
    missingId: {
      id = R.id.cl_search;
      // A view that carries cl_search but is of another class fails here with a ClassCastException
      // rather than the missing-view error.
      ShapeConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.fl_nsfw;
      ShapeFrameLayout flNsfw = ViewBindings.findChildViewById(rootView, id);
      if (flNsfw == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six checks pass; the root itself is cast to ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView,
          clSearch, flNsfw, llTop, tabLayout, tvPoint, viewPager);
    }
    // getResourceName yields the package-qualified name; for example, when the pager is absent the
    // name ends in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
