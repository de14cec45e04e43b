/*
 * Binds the fragment_chat_history layout, rooted at a SwipeRefreshLayout, to a holder for its
 * notice banner, empty-state container, close icon, list and content text. inflate builds the tree
 * detached and adds it to a parent only on request before calling bind. bind resolves the required
 * children in a fixed order. A missing child ends the lookups and raises a NullPointerException
 * naming its resource; otherwise every view is stored in a final field.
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

public final class FragmentChatHistoryBinding implements ViewBinding {
  /**
   * Same object as srlRefresh: bind fills both fields from the one view it is given.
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
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final FixScrollTextView contentTextView;

  public FragmentChatHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShapeConstraintLayout notifyLayout, @NonNull ContentStateManager emptyContainer,
      @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FixScrollTextView contentTextView) {
    this.rootView = rootView;
    this.notifyLayout = notifyLayout;
    this.emptyContainer = emptyContainer;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.srlRefresh = swipeRefreshLayout;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches; addView does the
   * attaching, so bind works on the inflated root rather than on parent.
   */
  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that returned null and falls through to the throw. For
    // example, if iv_close is missing, cl_notify and empty_container resolve first, and the
    // message then names iv_close.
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

      // iv_filter is required: if it is absent, bind throws even when every other view is present.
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

      // The root is itself the refresh layout, so no lookup is done and id is not changed here; a
      // later failure still reports the id of that later lookup.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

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

      // rootView is passed twice, as the root and as swipeRefreshLayout, so both fields reference
      // one view, and the cast requires the root to be a SwipeRefreshLayout.
      return new FragmentChatHistoryBinding((SwipeRefreshLayout) rootView, notifyLayout,
          emptyContainer, closeButton, recyclerView, swipeRefreshLayout, contentTextView);
    }
    // The numeric id becomes a readable package:type/entry name for the message; an id unknown to
    // the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
