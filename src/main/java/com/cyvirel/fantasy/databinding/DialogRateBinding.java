/*
 * Binds the dialog_rate layout: a confirm ShapeButton, a close image and a RecyclerView under a
 * ConstraintLayout root. bind checks five ids and requires cl_bottom and container to exist
 * without storing them. It throws NullPointerException naming the first id that is missing.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rate;

  public DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton confirm,
      @NonNull ImageView close, @NonNull RecyclerView rate) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.close = close;
    this.rate = rate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the check below.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ShapeLinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      // The container lookup is typed as ConstraintLayout, so a different view type under that id
      // fails with ClassCastException rather than with the missing-id exception.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_rate;
      RecyclerView rvRate = ViewBindings.findChildViewById(rootView, id);
      if (rvRate == null) {
        break missingId;
      }

      return new DialogRateBinding((ConstraintLayout) rootView, confirm, ivClose, rvRate);
    }
    // Only an id whose lookup returned null reaches here; getResourceName converts it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
