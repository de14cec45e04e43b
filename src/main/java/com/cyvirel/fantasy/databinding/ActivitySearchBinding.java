/*
 * Collects typed references to the views of the search screen layout. Both inflate methods inflate
 * without attaching, optionally add the root to the parent, and then call bind. bind checks each
 * required id in a fixed order and either builds the holder or throws a NullPointerException
 * naming the first missing id.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy.ui.search.SearchMoreWidget;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flResult;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvPopular;

  /**
   * This field is bound from the search_btn id, so the field name and the layout id differ.
   */
  @NonNull
  public final ShapeTextView search;

  /**
   * This field is bound from the search_cancel id, not from an id named cancel.
   */
  @NonNull
  public final ShapeTextView cancel;

  @NonNull
  public final ShapeEditText searchEt;

  /**
   * The layout must declare exactly this widget class under search_history; any other class there
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final SearchMoreWidget searchHistory;

  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flResult, @NonNull ImageView ivReturn, @NonNull LinearLayout llTop,
      @NonNull RecyclerView rvPopular, @NonNull ShapeTextView search, @NonNull ShapeTextView cancel,
      @NonNull ShapeEditText searchEt, @NonNull SearchMoreWidget searchHistory) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flResult = flResult;
    this.ivReturn = ivReturn;
    this.llTop = llTop;
    this.rvPopular = rvPopular;
    this.search = search;
    this.cancel = cancel;
    this.searchEt = searchEt;
    this.searchHistory = searchHistory;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate path, the parent only supplies layout params here, and attaching is
    // done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The scroll view is only checked for presence and not kept in the binding.
    int id;
    // id always holds the id of the current lookup, so leaving this block reports the first id in
    // this order that could not be found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_result;
      FrameLayout flResult = ViewBindings.findChildViewById(rootView, id);
      if (flResult == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_popular;
      RecyclerView rvPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvPopular == null) {
        break missingId;
      }

      // Despite the rv prefix, this is a NestedScrollView. It must be present, but it is not
      // passed to the constructor.
      id = R.id.rv_search;
      NestedScrollView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ShapeTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ShapeTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      ShapeEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_history;
      SearchMoreWidget searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      // Casting the root fails if the layout's top view is not a ConstraintLayout; the arguments
      // follow the constructor's positional order.
      return new ActivitySearchBinding((ConstraintLayout) rootView, flContainer, flResult,
          ivReturn, llTop, rvPopular, search, cancel, searchEt, searchHistory);
    }
    // The numeric id is resolved to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
