/*
 * Inflates the activity_character_card layout and binds its ConstraintLayout root together with a
 * FrameLayout, an ImageView and a LinearLayout found by id. inflate goes through bind, which
 * checks the three ids in order and throws with the name of the first missing one, so a
 * constructed instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;

public final class ActivityCharacterCardBinding implements ViewBinding {
  /**
   * This is the root passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llTop;

  public ActivityCharacterCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivReturn,
      @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivReturn = ivReturn;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, while parent still provides the layout params.
    View root = inflater.inflate(R.layout.activity_character_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacterCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each null test, so a break leaves it naming the missing view. For
    // example, if iv_return is missing, fl_container passes and the block exits with id equal to
    // R.id.iv_return.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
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

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ActivityCharacterCardBinding((ConstraintLayout) rootView, flContainer, ivReturn,
          llTop);
    }
    // The missing view is reported by its full resource name instead of the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
