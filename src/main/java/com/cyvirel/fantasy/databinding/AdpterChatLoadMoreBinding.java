/*
 * Inflates adpter_chat_load_more and passes its FrameLayout root to bind. bind requires a loading
 * Lottie view to be present but keeps only the root, so callers reach the loading view through
 * getRoot if needed.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;

public final class AdpterChatLoadMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public AdpterChatLoadMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterChatLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterChatLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.adpter_chat_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterChatLoadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup assigns to LottieAnimationView, so a loading view of another type throws
      // ClassCastException instead of the missing-view exception.
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when loading was found.
      return new AdpterChatLoadMoreBinding((FrameLayout) rootView);
    }
    // Runs only after a failed lookup, converting the int id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
