/*
 * Resolves the views of the activity_msg_language layout, including a LetterView and a
 * RecyclerView, into final fields of one object. inflate creates the layout's view tree and defers
 * to bind. bind checks ten child IDs in order and keeps seven of them plus the LinearLayout root.
 * It throws a NullPointerException naming the first ID that has no matching view.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeRelativeLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.LetterView;

public final class ActivityMsgLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLanguage;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Typed as LetterView, so the view declared under language_view must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LetterView languageView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView tvLanguage;

  @NonNull
  public final ShapeButton tvSave;

  public ActivityMsgLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLanguage, @NonNull LinearLayout flLayout, @NonNull ImageView ivReturn,
      @NonNull LetterView languageView, @NonNull RecyclerView rv, @NonNull ShapeTextView tvLanguage,
      @NonNull ShapeButton tvSave) {
    this.rootView = rootView;
    this.flLanguage = flLanguage;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.languageView = languageView;
    this.rv = rv;
    this.tvLanguage = tvLanguage;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which never reaches addView because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is the layout's top element, which bind expects; letting the inflater
    // attach would return the parent instead.
    View root = inflater.inflate(R.layout.activity_msg_language, parent, false);
    if (attachToParent) {
      // Adds the root only on request, so with false the caller decides where the view goes;
      // parent must be non-null when true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgLanguageBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // cl_content and cl_save are checked before any stored view, so a layout lacking either
      // fails even though the binding holds neither.
      id = R.id.cl_content;
      ShapeRelativeLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_save;
      ShapeFrameLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.fl_language;
      FrameLayout flLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flLanguage == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.language_view;
      LetterView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // tv_desc is likewise required and then dropped after the check.
      id = R.id.tv_desc;
      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_language;
      ShapeTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeButton tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast rather than looked up and must be a LinearLayout.
      return new ActivityMsgLanguageBinding((LinearLayout) rootView, flLanguage, flLayout, ivReturn,
          languageView, rv, tvLanguage, tvSave);
    }
    // getResourceName yields a package:type/name string for id, which is appended to the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
