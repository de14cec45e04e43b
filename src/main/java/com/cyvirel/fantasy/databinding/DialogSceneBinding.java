/*
 * Holds typed references to the dialog_scene layout: a close icon, a save button and four
 * MsgSceneItem rows. inflate expands the layout without attaching it, optionally adds it to a
 * parent, then passes the root to bind. bind looks up every child by id in a fixed order and
 * either returns a filled holder or throws, naming the first id not found. The root view must be a
 * FrameLayout.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.cyvirel.fantasy.ui.chat.MsgSceneItem;

public final class DialogSceneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeButton saveButton;

  @NonNull
  public final MsgSceneItem scene1;

  @NonNull
  public final MsgSceneItem scene2;

  @NonNull
  public final MsgSceneItem scene3;

  @NonNull
  public final MsgSceneItem scene4;

  /**
   * Stores the views as given without checks; bind is the path that verifies each one exists.
   */
  public DialogSceneBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeButton saveButton, @NonNull MsgSceneItem scene1,
      @NonNull MsgSceneItem scene2, @NonNull MsgSceneItem scene3, @NonNull MsgSceneItem scene4) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.saveButton = saveButton;
    this.scene1 = scene1;
    this.scene2 = scene2;
    this.scene3 = scene3;
    this.scene4 = scene4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; a true attachToParent with a null parent
    // throws when addView is reached.
    View root = inflater.inflate(R.layout.dialog_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The four scene rows are checked one after another, so if scene2 and scene4 are both absent
      // the error names scene2.
      id = R.id.scene1;
      MsgSceneItem scene1 = ViewBindings.findChildViewById(rootView, id);
      if (scene1 == null) {
        break missingId;
      }

      id = R.id.scene2;
      MsgSceneItem scene2 = ViewBindings.findChildViewById(rootView, id);
      if (scene2 == null) {
        break missingId;
      }

      id = R.id.scene3;
      MsgSceneItem scene3 = ViewBindings.findChildViewById(rootView, id);
      if (scene3 == null) {
        break missingId;
      }

      id = R.id.scene4;
      MsgSceneItem scene4 = ViewBindings.findChildViewById(rootView, id);
      if (scene4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even after all
      // children were found.
      return new DialogSceneBinding((FrameLayout) rootView, ivClose, saveButton, scene1, scene2,
          scene3, scene4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
