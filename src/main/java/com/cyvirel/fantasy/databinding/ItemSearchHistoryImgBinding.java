/*
 * Binds the item_search_history_img layout, whose only exposed view is its ShapeFrameLayout root,
 * so bind does no child lookups. inflate builds the layout, optionally adds it to a parent and
 * wraps the root.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ItemSearchHistoryImgBinding implements ViewBinding {
  @NonNull
  public final ShapeFrameLayout rootView;

  public ItemSearchHistoryImgBinding(@NonNull ShapeFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_search_history_img, parent, false);
    if (attachToParent) {
      // A null parent here would throw when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryImgBinding bind(@NonNull View rootView) {
    // A null rootView fails at once with the message rootView, rather than later when the binding
    // is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ShapeFrameLayout, or the cast throws ClassCastException.
    return new ItemSearchHistoryImgBinding((ShapeFrameLayout) rootView);
  }
}
