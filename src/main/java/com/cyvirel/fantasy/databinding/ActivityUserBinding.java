/*
 * Binds the activity_user layout to typed fields. inflate creates the tree and hands its root to
 * bind, which must find all fourteen listed children before it builds the holder. Unlike some
 * sibling bindings, every view that is looked up is also stored. A failed lookup aborts the whole
 * bind with an exception naming the first missing ID.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to this type, so a root of any other class fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnEmail;

  @NonNull
  public final ShapeTextView btnGenderChange;

  @NonNull
  public final ShapeTextView btnNameChange;

  @NonNull
  public final ShapeTextView btnPassword;

  @NonNull
  public final ImageView btnUserId;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Declared as plain View, so the top_view ID may sit on a view of any class without breaking the
   * bind.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final ShapeTextView tvDelete;

  @NonNull
  public final ShapeTextView tvEmail;

  @NonNull
  public final ShapeTextView tvGender;

  @NonNull
  public final ShapeTextView tvName;

  @NonNull
  public final ShapeTextView tvUserId;

  /**
   * Parameters are positional and eleven of them share a type. Swapping two of them still compiles
   * but wires the wrong view, so bind passes them in field order.
   */
  public ActivityUserBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnEmail,
      @NonNull ShapeTextView btnGenderChange, @NonNull ShapeTextView btnNameChange,
      @NonNull ShapeTextView btnPassword, @NonNull ImageView btnUserId,
      @NonNull LinearLayout flLayout, @NonNull ImageFilterView ivFilter, @NonNull ImageView ivReturn,
      @NonNull View topView, @NonNull ShapeTextView tvDelete, @NonNull ShapeTextView tvEmail,
      @NonNull ShapeTextView tvGender, @NonNull ShapeTextView tvName,
      @NonNull ShapeTextView tvUserId) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnGenderChange = btnGenderChange;
    this.btnNameChange = btnNameChange;
    this.btnPassword = btnPassword;
    this.btnUserId = btnUserId;
    this.flLayout = flLayout;
    this.ivFilter = ivFilter;
    this.ivReturn = ivReturn;
    this.topView = topView;
    this.tvDelete = tvDelete;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means inflate never attaches. Attaching is done only by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the view that was not found.
    int id;
    // A break anywhere inside skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.btn_email;
      ShapeTextView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_gender_change;
      ShapeTextView btnGenderChange = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderChange == null) {
        break missingId;
      }

      id = R.id.btn_name_change;
      ShapeTextView btnNameChange = ViewBindings.findChildViewById(rootView, id);
      if (btnNameChange == null) {
        break missingId;
      }

      id = R.id.btn_password;
      ShapeTextView btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btn_user_id;
      ImageView btnUserId = ViewBindings.findChildViewById(rootView, id);
      if (btnUserId == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      // Must be an ImageFilterView from the constraintlayout library. A plain ImageView with this
      // ID would throw ClassCastException here.
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.top_view;
      // The lookup accepts any view class, because the result is typed View.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ShapeTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_email;
      ShapeTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      ShapeTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      ShapeTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups passed, so none of these arguments can be null.
      return new ActivityUserBinding((ConstraintLayout) rootView, btnEmail, btnGenderChange,
          btnNameChange, btnPassword, btnUserId, flLayout, ivFilter, ivReturn, topView, tvDelete,
          tvEmail, tvGender, tvName, tvUserId);
    }
    // For example, if tv_email were absent but every view before it was present, id would equal
    // R.id.tv_email and the message would end in id/tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
