/*
 * Binds the chat-intro layout, whose FrameLayout root holds one ExpandableTextView2. inflate loads
 * R.layout.adapter_chat_intro and bind resolves that single child. If the child is missing, bind
 * throws and names its ID; otherwise both fields are set.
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

import com.fantasychat.withai.R;
import com.cyvirel.fantasy_base.ui.ExpandableTextView2;

public final class AdapterChatIntroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExpandableTextView2 introduce;

  public AdapterChatIntroBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableTextView2 introduce) {
    this.rootView = rootView;
    this.introduce = introduce;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind, and attaching
    // happens separately, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_chat_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatIntroBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.introduce;
      ExpandableTextView2 introduce = ViewBindings.findChildViewById(rootView, id);
      if (introduce == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new AdapterChatIntroBinding((FrameLayout) rootView, introduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
