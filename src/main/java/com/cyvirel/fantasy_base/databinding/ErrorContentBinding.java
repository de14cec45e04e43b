/*
 * Binds the error-state layout, R.layout.error_content, with the same bind shape as the
 * empty-state binding: the FrameLayout root doubles as frame, and a button, an icon and a message
 * are found by id. Unlike that binding, it keeps no field for R.id.empty_content, though bind
 * still requires that view.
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

public final class ErrorContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same instance as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ShapeButton contentButton;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final ShapeTextView contentMessage;

  public ErrorContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ShapeButton contentButton, @NonNull ImageView contentIcon,
      @NonNull ShapeTextView contentMessage) {
    this.rootView = rootView;
    this.frame = frame;
    this.contentButton = contentButton;
    this.contentIcon = contentIcon;
    this.contentMessage = contentMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorContentBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    missingId: {
      FrameLayout frame = (FrameLayout) rootView;

      // Ids content_button, content_icon, content_message and empty_content are shared with the
      // empty-state layout. Each R.id value resolves within whichever root is passed, because
      // lookups here search only under this root.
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

      // The ConstraintLayout with id R.id.empty_content must exist or bind throws, even though the
      // constructor takes no parameter for it. Its local is dropped after this check.
      id = R.id.empty_content;
      ConstraintLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      return new ErrorContentBinding((FrameLayout) rootView, frame, contentButton, contentIcon,
          contentMessage);
    }
    // For example, a layout lacking content_icon leaves id at R.id.content_icon, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
