/*
 * Wraps the adapter_chat_tip layout, whose root FrameLayout is the only view it exposes, and
 * supplies the usual inflate and bind entry points.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fantasychat.withai.R;

public final class AdapterChatTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public AdapterChatTipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatTipBinding bind(@NonNull View rootView) {
    // No children are looked up, so the only check is for a null root. The cast that follows
    // requires the root to be a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterChatTipBinding((FrameLayout) rootView);
  }
}
