/*
 * Binds the fragment_create_img_task layout, rooted at a SwipeRefreshLayout, to a holder for its
 * notice banner, empty-state container, close icon, list and the refresh root. inflate builds the
 * tree without attaching it, adds it to a parent if asked, then calls bind. bind resolves the
 * required children in a fixed order and throws a NullPointerException with the resource name of
 * the first missing id.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.ContentStateManager;
import com.cyvirel.fantasy_base.ui.FixScrollTextView;

public final class FragmentCreateImgTaskBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout, since bind passes the one root view for both fields.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ShapeConstraintLayout notifyLayout;

  @NonNull
  public final ContentStateManager emptyContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentCreateImgTaskBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShapeConstraintLayout notifyLayout, @NonNull ContentStateManager emptyContainer,
      @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.notifyLayout = notifyLayout;
    this.emptyContainer = emptyContainer;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateImgTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only provides layout params, and addView attaches when
   * attachToParent is true, so bind gets the inflated root itself.
   */
  @NonNull
  public static FragmentCreateImgTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_img_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateImgTaskBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands at the throw with id holding the lookup that failed. For example, a
    // missing rv means cl_notify through iv_filter resolved, and the message names rv.
    missingId: {
      id = R.id.cl_notify;
      ShapeConstraintLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.empty_container;
      ContentStateManager emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // iv_filter must exist for the bind to succeed, like every lookup in this block.
      id = R.id.iv_filter;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root serves as the refresh layout without a lookup, so id keeps the previous value,
      // R.id.rv, until the next assignment.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Each of these checks, on tv_content and on tv_name, makes the bind throw if its view is
      // missing.
      id = R.id.tv_content;
      FixScrollTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires a SwipeRefreshLayout root,
      // which is stored in both rootView and swipeRefreshLayout.
      return new FragmentCreateImgTaskBinding((SwipeRefreshLayout) rootView, notifyLayout,
          emptyContainer, closeButton, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
