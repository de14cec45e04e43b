/*
 * Wraps the adapter_gems_layout layout: a FrameLayout root holding one RecyclerView. The inflate
 * overloads inflate and then call bind, which requires the rv_pay child and throws
 * NullPointerException with its resource name if it is absent.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;

public final class AdapterGemsLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound to R.id.rv_pay.
   */
  @NonNull
  public final RecyclerView pay;

  public AdapterGemsLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView pay) {
    this.rootView = rootView;
    this.pay = pay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_gems_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGemsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID that was not found, which the code after the block turns
    // into the error message.
    missingId: {
      id = R.id.rv_pay;
      RecyclerView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a FrameLayout.
      return new AdapterGemsLayoutBinding((FrameLayout) rootView, pay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
