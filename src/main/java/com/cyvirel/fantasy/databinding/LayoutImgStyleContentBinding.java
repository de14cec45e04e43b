/*
 * Binds a layout that has no id-bound children, so the binding holds only its root LinearLayout
 * and bind does no child lookups.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fantasychat.withai.R;

public final class LayoutImgStyleContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutImgStyleContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgStyleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgStyleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_img_style_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgStyleContentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a caller from passing null; this check throws with the
    // message "rootView", so the stored root is never null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new LayoutImgStyleContentBinding((LinearLayout) rootView);
  }
}
