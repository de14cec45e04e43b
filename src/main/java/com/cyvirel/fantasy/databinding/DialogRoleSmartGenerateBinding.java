/*
 * Binds the dialog_role_smart_generate layout to typed view references. inflate expands the layout
 * and hands its root to bind. bind looks up each required child by id and either builds the holder
 * or throws. The root must be a ConstraintLayout, and the holder exposes only the two text views.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogRoleSmartGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvCount;

  @NonNull
  public final ShapeTextView tvMessage;

  public DialogRoleSmartGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvCount, @NonNull ShapeTextView tvMessage) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleSmartGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleSmartGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets it supply layout params for the root;
    // attaching then happens explicitly, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_role_smart_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleSmartGenerateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so breaking out of this block leaves it naming the
    // first missing view.
    missingId: {
      // The animation view must be present for bind to succeed, even though the holder does not
      // keep it.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tv_count;
      ShapeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      ShapeTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogRoleSmartGenerateBinding((ConstraintLayout) rootView, tvCount, tvMessage);
    }
    // For example, if tv_count is absent, lottie passes and the message ends with the resource
    // name in package:id/tv_count form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
