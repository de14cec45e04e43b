/*
 * Holds the views of the dialog_password layout: four ShapeEditText inputs, the close, eye and
 * error images, a shadow frame, and the save button with its container. bind resolves eleven ids
 * under the FrameLayout root and keeps every one of them, so no id is checked only for presence.
 * Field names differ from ids throughout, and the constructor's parameter order is what links each
 * found view to its field.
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
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout saveContainer;

  @NonNull
  public final ShapeEditText confirmPassword;

  @NonNull
  public final ShapeEditText newPassword;

  @NonNull
  public final ShapeEditText oldPassword;

  @NonNull
  public final ShapeEditText email;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView confirmEye;

  @NonNull
  public final ImageView error;

  @NonNull
  public final ImageView newEye;

  @NonNull
  public final ShapeFrameLayout loginShadow;

  @NonNull
  public final ShapeButton saveButton;

  /**
   * ShapeEditText and ImageView each appear four times in this list, so a reordered call still
   * compiles but silently puts views in the wrong fields.
   */
  public DialogPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout saveContainer, @NonNull ShapeEditText confirmPassword,
      @NonNull ShapeEditText newPassword, @NonNull ShapeEditText oldPassword,
      @NonNull ShapeEditText email, @NonNull ImageView close, @NonNull ImageView confirmEye,
      @NonNull ImageView error, @NonNull ImageView newEye, @NonNull ShapeFrameLayout loginShadow,
      @NonNull ShapeButton saveButton) {
    this.rootView = rootView;
    this.saveContainer = saveContainer;
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.email = email;
    this.close = close;
    this.confirmEye = confirmEye;
    this.error = error;
    this.newEye = newEye;
    this.loginShadow = loginShadow;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root joins parent only through the addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in order. If only iv_error is missing, the first seven succeed, id is
    // left at R.id.iv_error, and the exception names it.
    missingId: {
      id = R.id.cl_save;
      FrameLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      ShapeEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      ShapeEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      ShapeEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.ev_email;
      ShapeEditText evEmail = ViewBindings.findChildViewById(rootView, id);
      if (evEmail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm_eyes;
      ImageView ivConfirmEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmEyes == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_new_eye;
      ImageView ivNewEye = ViewBindings.findChildViewById(rootView, id);
      if (ivNewEye == null) {
        break missingId;
      }

      id = R.id.login_shadow;
      ShapeFrameLayout loginShadow = ViewBindings.findChildViewById(rootView, id);
      if (loginShadow == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeButton tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Arguments match the constructor positions, for example clSave to saveContainer, evEmail to
      // email and tvSave to saveButton; keep both lists aligned when adding a view.
      return new DialogPasswordBinding((FrameLayout) rootView, clSave, etConfirmPassword,
          etNewPassword, etOldPassword, evEmail, ivClose, ivConfirmEyes, ivError, ivNewEye,
          loginShadow, tvSave);
    }
    // Reached only through a break, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
