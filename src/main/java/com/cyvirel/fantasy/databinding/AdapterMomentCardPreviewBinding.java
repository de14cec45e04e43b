/*
 * Wraps the adapter_moment_card_preview layout in a binding that exposes six of its child views,
 * including a RecyclerView found under the ID rv. Inflation goes through bind, which checks seven
 * IDs in order, fl_content among them, and all must resolve. Any absent ID aborts construction
 * with a NullPointerException naming the first one missing. A layout edit that drops or renames
 * one of these IDs therefore fails at runtime for every caller of inflate or bind.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class AdapterMomentCardPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout flChat;

  @NonNull
  public final ShapeFrameLayout flContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ImageView ivFlip;

  /**
   * Looked up under R.id.rv; the field name differs from the layout ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public AdapterMomentCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout flChat, @NonNull ShapeFrameLayout flContainer,
      @NonNull ImageView ivDelete, @NonNull ImageFilterView ivFilter, @NonNull ImageView ivFlip,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flChat = flChat;
    this.flContainer = flContainer;
    this.ivDelete = ivDelete;
    this.ivFilter = ivFilter;
    this.ivFlip = ivFlip;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMomentCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but without attaching, then adds the root by hand if asked. Passing
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static AdapterMomentCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_moment_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup jump straight to the error path while id still holds
   * the ID just tried. For example, if fl_chat, fl_container and fl_content resolve but iv_delete
   * does not, the message names iv_delete and the later IDs are never checked.
   */
  @NonNull
  public static AdapterMomentCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_chat;
      ShapeFrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_container;
      ShapeFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ShapeConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_flip;
      ImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new AdapterMomentCardPreviewBinding((ConstraintLayout) rootView, flChat, flContainer,
          ivDelete, ivFilter, ivFlip, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
