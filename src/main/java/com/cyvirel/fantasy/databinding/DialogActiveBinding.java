/*
 * Gives typed access to the views of the dialog_active layout: the root, a tappable
 * ShapeFrameLayout, a close image and a Lottie animation view. Both inflate overloads end in bind.
 * bind looks up each required child by ID and either builds the binding or throws, naming the
 * first ID it could not find.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class DialogActiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout clickArea;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LottieAnimationView img;

  public DialogActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout clickArea, @NonNull ImageView close,
      @NonNull LottieAnimationView img) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.close = close;
    this.img = img;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that parent only supplies layout params, and it is added
    // to parent solely by the addView below. Passing attachToParent true with a null parent
    // therefore throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. A break out of this labelled block leaves
    // id holding the first missing ID, which the code after the block reports.
    missingId: {
      id = R.id.click_area;
      ShapeFrameLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogActiveBinding((ConstraintLayout) rootView, clickArea, close, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
