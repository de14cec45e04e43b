/*
 * Binds the login screen's layout. inflate loads R.layout.activity_login and passes the root to
 * bind. bind checks eleven child IDs in a fixed order and keeps nine of them, plus the root, in
 * the new instance. A missing ID stops binding with a NullPointerException that names it.
 * Otherwise the root, reached through getRoot, is what callers display.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etEmail;

  @NonNull
  public final ShapeEditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShapeFrameLayout loginShadow;

  @NonNull
  public final ShapeButton tvGuest;

  @NonNull
  public final ShapeButton tvLogin;

  /**
   * No validation happens here; only bind guarantees the views are non-null. etEmail and
   * etPassword share a type, as do tvGuest and tvLogin, so a swapped argument compiles silently.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText etEmail,
      @NonNull ShapeEditText etPassword, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivEyes, @NonNull LinearLayout llTop, @NonNull ShapeFrameLayout loginShadow,
      @NonNull ShapeButton tvGuest, @NonNull ShapeButton tvLogin) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivEyes = ivEyes;
    this.llTop = llTop;
    this.loginShadow = loginShadow;
    this.tvGuest = tvGuest;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's ID, and the code
    // after the block reports it.
    missingId: {
      id = R.id.cl_login;
      // cl_login must exist and be a ShapeFrameLayout, or bind fails. A child of another type
      // makes the implicit cast throw ClassCastException instead of returning null.
      ShapeFrameLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      ShapeEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      ShapeEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_eyes;
      ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.login_shadow;
      ShapeFrameLayout loginShadow = ViewBindings.findChildViewById(rootView, id);
      if (loginShadow == null) {
        break missingId;
      }

      id = R.id.tv_guest;
      ShapeButton tvGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvGuest == null) {
        break missingId;
      }

      id = R.id.tv_login;
      ShapeButton tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is checked last, so if tv_login and tv_title are both missing, the message names
      // tv_login.
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etEmail, etPassword, ivBack,
          ivBg, ivEyes, llTop, loginShadow, tvGuest, tvLogin);
    }
    // getResourceName gives the full package:id/entry form of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
