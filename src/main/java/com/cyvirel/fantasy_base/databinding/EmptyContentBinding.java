/*
 * Binds the empty-state layout, R.layout.empty_content, whose FrameLayout root wraps a
 * ConstraintLayout with an icon, a message and a button. bind first takes the root itself as
 * frame, then searches four ids in turn and builds the binding only when all exist. The root and
 * the frame are therefore the same object exposed twice.
 */
package com.cyvirel.fantasy_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class EmptyContentBinding implements ViewBinding {
  /**
   * rootView and frame always refer to the same FrameLayout instance, because bind passes the one
   * root for both parameters.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ShapeButton contentButton;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final ShapeTextView contentMessage;

  @NonNull
  public final ConstraintLayout emptyContent;

  public EmptyContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ShapeButton contentButton, @NonNull ImageView contentIcon,
      @NonNull ShapeTextView contentMessage, @NonNull ConstraintLayout emptyContent) {
    this.rootView = rootView;
    this.frame = frame;
    this.contentButton = contentButton;
    this.contentIcon = contentIcon;
    this.contentMessage = contentMessage;
    this.emptyContent = emptyContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_content, parent, false);
    // Adding by hand keeps bind working on the inflated FrameLayout. A true flag with a null
    // parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContentBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // at once instead of the missing-view NullPointerException.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.content_button;
      ShapeButton contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.content_icon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.content_message;
      ShapeTextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      // emptyContent is the inner ConstraintLayout found by R.id.empty_content, distinct from the
      // root frame. It is the last required lookup, so a missing one is reported only after the
      // button, icon and message have been found.
      id = R.id.empty_content;
      ConstraintLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      return new EmptyContentBinding((FrameLayout) rootView, frame, contentButton, contentIcon,
          contentMessage, emptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
