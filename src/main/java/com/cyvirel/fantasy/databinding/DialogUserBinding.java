/*
 * Holds typed references to the dialog_user layout: an avatar, a nickname field with a random-name
 * icon, three text options named female, male and unknown, and a save button inside a shadow
 * layout. inflate builds the tree and passes its root to bind. bind checks nine child ids in a
 * fixed order and throws on the first one not found. The root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names are mapped from layout ids: avatarImage from iv_avatar, randomNameIcon from
   * iv_random_name, nicknameInput from nickname, saveShadowLayout from save_shadow and saveButton
   * from tv_save.
   */
  @NonNull
  public final ShapeTextView femaleText;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final ImageView randomNameIcon;

  @NonNull
  public final ShapeTextView maleText;

  @NonNull
  public final ShapeEditText nicknameInput;

  /**
   * Two ShapeFrameLayouts are looked up; only the one with id save_shadow is kept here, while
   * cl_save is merely checked.
   */
  @NonNull
  public final ShapeFrameLayout saveShadowLayout;

  @NonNull
  public final ShapeButton saveButton;

  @NonNull
  public final ShapeTextView unknownText;

  /**
   * Stores the nine views as given; nothing here confirms they belong to the same tree, which bind
   * ensures by finding them all under one root.
   */
  public DialogUserBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView femaleText,
      @NonNull ImageFilterView avatarImage, @NonNull ImageView randomNameIcon,
      @NonNull ShapeTextView maleText, @NonNull ShapeEditText nicknameInput,
      @NonNull ShapeFrameLayout saveShadowLayout, @NonNull ShapeButton saveButton,
      @NonNull ShapeTextView unknownText) {
    this.rootView = rootView;
    this.femaleText = femaleText;
    this.avatarImage = avatarImage;
    this.randomNameIcon = randomNameIcon;
    this.maleText = maleText;
    this.nicknameInput = nicknameInput;
    this.saveShadowLayout = saveShadowLayout;
    this.saveButton = saveButton;
    this.unknownText = unknownText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, the root is inflated unattached and added afterward, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_save must exist for bind to succeed, though no field holds it; it is checked first, so
      // a layout missing both cl_save and nickname reports cl_save.
      id = R.id.cl_save;
      ShapeFrameLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_random_name;
      ImageView randomNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (randomNameIcon == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeTextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.nickname;
      ShapeEditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.save_shadow;
      ShapeFrameLayout saveShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveShadowLayout == null) {
        break missingId;
      }

      // Looks up tv_save rather than the save id used by the scene dialog's button, so the two ids
      // are not interchangeable.
      id = R.id.tv_save;
      ShapeButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.unknown;
      ShapeTextView unknownText = ViewBindings.findChildViewById(rootView, id);
      if (unknownText == null) {
        break missingId;
      }

      // Builds the holder only when all nine lookups succeeded; the cast requires a LinearLayout
      // root.
      return new DialogUserBinding((LinearLayout) rootView, femaleText, avatarImage, randomNameIcon,
          maleText, nicknameInput, saveShadowLayout, saveButton, unknownText);
    }
    // The name comes from whichever id was last assigned before the break, for example the one for
    // unknown if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
