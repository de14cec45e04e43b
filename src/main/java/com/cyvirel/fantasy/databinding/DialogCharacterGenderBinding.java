/*
 * Binds the dialog_character_gender layout, exposing four selectable text views (allGender,
 * female, male, unknown), a close image and the view with ID tv_save, stored as
 * saveCharacterGender. bind verifies ten IDs in order and throws on the first absent one. The
 * line, ll_gender, ll_title and tv_desc views must exist for binding to succeed, but no field
 * keeps them. A caller that needs one of them has to look it up from getRoot itself.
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
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.DashedLineView;

public final class DialogCharacterGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView allGender;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final ShapeTextView saveCharacterGender;

  @NonNull
  public final ShapeTextView unknown;

  public DialogCharacterGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView allGender, @NonNull ShapeTextView female,
      @NonNull ImageView iconClose, @NonNull ShapeTextView male,
      @NonNull ShapeTextView saveCharacterGender, @NonNull ShapeTextView unknown) {
    this.rootView = rootView;
    this.allGender = allGender;
    this.female = female;
    this.iconClose = iconClose;
    this.male = male;
    this.saveCharacterGender = saveCharacterGender;
    this.unknown = unknown;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCharacterGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCharacterGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null. With it true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_character_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharacterGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_gender;
      ShapeTextView allGender = ViewBindings.findChildViewById(rootView, id);
      if (allGender == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast happens at this assignment. If the
      // line view exists but is not a DashedLineView, the result is a ClassCastException, not the
      // missing-view exception below.
      id = R.id.line;
      DashedLineView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ShapeFrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The view with ID tv_save is exposed under the field name saveCharacterGender, so the field
      // name and the layout ID differ.
      id = R.id.tv_save;
      ShapeTextView saveCharacterGender = ViewBindings.findChildViewById(rootView, id);
      if (saveCharacterGender == null) {
        break missingId;
      }

      id = R.id.unknown;
      ShapeTextView unknown = ViewBindings.findChildViewById(rootView, id);
      if (unknown == null) {
        break missingId;
      }

      // Only seven of the ten looked-up views reach the constructor, in the constructor's
      // parameter order rather than lookup order.
      return new DialogCharacterGenderBinding((ConstraintLayout) rootView, allGender, female,
          iconClose, male, saveCharacterGender, unknown);
    }
    // This line is reached only through a break, so id holds the first ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
