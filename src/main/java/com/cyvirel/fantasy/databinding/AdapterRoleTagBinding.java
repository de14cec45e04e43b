/*
 * Wraps the adapter_role_tag layout, which has no id-bound children, so bind only checks for a
 * null root and casts it to ConstraintLayout.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fantasychat.withai.R;

public final class AdapterRoleTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AdapterRoleTagBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent contributes layout params only; the addView below attaches
    // the view when requested.
    View root = inflater.inflate(R.layout.adapter_role_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoleTagBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null, so this check is the only guard that keeps
    // rootView non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterRoleTagBinding((ConstraintLayout) rootView);
  }
}
