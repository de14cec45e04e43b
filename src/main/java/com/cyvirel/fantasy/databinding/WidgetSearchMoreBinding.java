/*
 * Gives typed access to the widget_search_more layout: a SearchFlowLayout for history and a delete
 * image under a ConstraintLayout root. inflate creates the layout unattached, optionally adds it
 * to the parent, and passes it to bind. bind finds fl_history, iv_delete and ll_top in that order
 * and throws, naming the first one missing.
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

import com.fantasychat.withai.R;
import com.cyvirel.fantasy.ui.search.SearchFlowLayout;

public final class WidgetSearchMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchFlowLayout history;

  @NonNull
  public final ImageView deleteIcon;

  public WidgetSearchMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchFlowLayout history, @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.history = history;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root, not the parent; attaching with a
    // null parent fails on addView.
    View root = inflater.inflate(R.layout.widget_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_history;
      SearchFlowLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // ll_top must be present for bind to succeed, though only history and deleteIcon are stored.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      return new WidgetSearchMoreBinding((ConstraintLayout) rootView, history, deleteIcon);
    }
    // id still holds the last id tried, so if iv_delete is missing the message gives its resource
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
