/*
 * Binds the adapter_auth_head layout, whose root is a FrameLayout, to three typed children.
 * inflate builds the tree and passes it to bind. bind finds every child or throws, and every child
 * it looks up is stored.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterAuthHeadBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ShapeTextView tvCreatCount;

  @NonNull
  public final ShapeTextView tvDesc;

  public AdapterAuthHeadBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView ivHead,
      @NonNull ShapeTextView tvCreatCount, @NonNull ShapeTextView tvDesc) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvCreatCount = tvCreatCount;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAuthHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAuthHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the addView call below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_auth_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAuthHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The lookup uses the ID as written, tv_creat_count, and the field mirrors that spelling.
      id = R.id.tv_creat_count;
      ShapeTextView tvCreatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only after all three lookups passed, so no argument is null.
      return new AdapterAuthHeadBinding((FrameLayout) rootView, ivHead, tvCreatCount, tvDesc);
    }
    // Lookups stop at the first miss. For example, if both tv_creat_count and tv_desc were absent,
    // only tv_creat_count is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
