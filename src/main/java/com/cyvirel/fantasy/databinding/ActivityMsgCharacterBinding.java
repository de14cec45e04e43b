/*
 * Gives typed access to the views of the activity_msg_character layout, whose root is a
 * LinearLayout. The two inflate overloads create the tree from that layout and pass it to bind,
 * and bind may also be called on a tree inflated elsewhere. bind resolves ten child IDs in a fixed
 * order and builds an instance from nine of them. It throws a NullPointerException with the
 * resource name of the first ID it cannot find.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Fields are public and final; callers read views straight from them once bind has succeeded.
 */
public final class ActivityMsgCharacterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeEditText content;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final ShapeEditText nickname;

  /**
   * Taken from the save_shadow ID, which is distinct from cl_save even though bind expects a
   * ShapeFrameLayout under both.
   */
  @NonNull
  public final ShapeFrameLayout saveShadow;

  @NonNull
  public final ShapeButton tvSave;

  @NonNull
  public final ShapeTextView unknown;

  /**
   * Performs no checks, so an instance built directly here lacks the presence guarantee that bind
   * gives.
   */
  public ActivityMsgCharacterBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText content, @NonNull ShapeTextView female,
      @NonNull LinearLayout flLayout, @NonNull ImageView ivReturn, @NonNull ShapeTextView male,
      @NonNull ShapeEditText nickname, @NonNull ShapeFrameLayout saveShadow,
      @NonNull ShapeButton tvSave, @NonNull ShapeTextView unknown) {
    this.rootView = rootView;
    this.content = content;
    this.female = female;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.male = male;
    this.nickname = nickname;
    this.saveShadow = saveShadow;
    this.tvSave = tvSave;
    this.unknown = unknown;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root; with a non-null
    // parent, that parent's layout params still apply.
    View root = inflater.inflate(R.layout.activity_msg_character, parent, false);
    // parent is dereferenced only in this branch, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCharacterBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // cl_save is verified first and is therefore reported ahead of any other absent ID, but the
      // result keeps no field for it.
      id = R.id.cl_save;
      ShapeFrameLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.content;
      ShapeEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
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

      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.nickname;
      ShapeEditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.save_shadow;
      ShapeFrameLayout saveShadow = ViewBindings.findChildViewById(rootView, id);
      if (saveShadow == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeButton tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.unknown;
      ShapeTextView unknown = ViewBindings.findChildViewById(rootView, id);
      if (unknown == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast requires the layout root to
      // be a LinearLayout.
      return new ActivityMsgCharacterBinding((LinearLayout) rootView, content, female, flLayout,
          ivReturn, male, nickname, saveShadow, tvSave, unknown);
    }
    // Runs only after a break, when id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
