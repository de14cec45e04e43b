/*
 * Binds the paged list's footer layout, R.layout.widget_load_foot: a FrameLayout root holding a
 * loading spinner, an error text that retries on tap, and a no-more text. BaseLoadAdapter's footer
 * shows one of them for the append load state.
 */
package com.cyvirel.fantasy_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;

public final class WidgetLoadFootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView nomore;

  public WidgetLoadFootBinding(@NonNull FrameLayout rootView, @NonNull TextView error,
      @NonNull ProgressBar loading, @NonNull TextView nomore) {
    this.rootView = rootView;
    this.error = error;
    this.loading = loading;
    this.nomore = nomore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_load_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadFootBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nomore;
      TextView nomore = ViewBindings.findChildViewById(rootView, id);
      if (nomore == null) {
        break missingId;
      }

      return new WidgetLoadFootBinding((FrameLayout) rootView, error, loading, nomore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
