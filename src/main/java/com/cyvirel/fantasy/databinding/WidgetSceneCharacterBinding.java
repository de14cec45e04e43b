/*
 * Holds typed references to the views of the widget_scene_character layout, so callers reach its
 * edit fields, arrow and delete images, delete containers, more labels and two tags without
 * repeated lookups. Both inflate overloads build the layout and hand its root to bind, which finds
 * every required child by id and either builds the binding or throws. The constructor only stores
 * what bind found, and the object keeps no state beyond these final view references.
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

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

public final class WidgetSceneCharacterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Origin and source views come in matching pairs: an edit field, an arrow image, a delete image,
   * a delete container and a more label for each side, each filled from an id with o or s in its
   * name.
   */
  @NonNull
  public final ShapeEditText originEdit;

  @NonNull
  public final ShapeEditText sourceEdit;

  @NonNull
  public final ImageView originArrow;

  @NonNull
  public final ImageView originDelete;

  @NonNull
  public final ImageView sourceArrow;

  @NonNull
  public final ImageView sourceDelete;

  @NonNull
  public final ShapeConstraintLayout originDeleteContainer;

  @NonNull
  public final ShapeTextView originMore;

  @NonNull
  public final ShapeConstraintLayout sourceDeleteContainer;

  @NonNull
  public final ShapeTextView sourceMore;

  @NonNull
  public final ShapeTextView tagOne;

  @NonNull
  public final ShapeTextView tagTwo;

  /**
   * Stores the views exactly as given and checks nothing, so the non-null promise of each field
   * rests on bind having found them all.
   */
  public WidgetSceneCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeEditText originEdit, @NonNull ShapeEditText sourceEdit,
      @NonNull ImageView originArrow, @NonNull ImageView originDelete,
      @NonNull ImageView sourceArrow, @NonNull ImageView sourceDelete,
      @NonNull ShapeConstraintLayout originDeleteContainer, @NonNull ShapeTextView originMore,
      @NonNull ShapeConstraintLayout sourceDeleteContainer, @NonNull ShapeTextView sourceMore,
      @NonNull ShapeTextView tagOne, @NonNull ShapeTextView tagTwo) {
    this.rootView = rootView;
    this.originEdit = originEdit;
    this.sourceEdit = sourceEdit;
    this.originArrow = originArrow;
    this.originDelete = originDelete;
    this.sourceArrow = sourceArrow;
    this.sourceDelete = sourceDelete;
    this.originDeleteContainer = originDeleteContainer;
    this.originMore = originMore;
    this.sourceDeleteContainer = sourceDeleteContainer;
    this.sourceMore = sourceMore;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSceneCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSceneCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is the view bind expects. Attaching is then done by hand, and
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.widget_scene_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSceneCharacterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_o_1;
      ShapeEditText originEdit = ViewBindings.findChildViewById(rootView, id);
      if (originEdit == null) {
        break missingId;
      }

      id = R.id.et_s_1;
      ShapeEditText sourceEdit = ViewBindings.findChildViewById(rootView, id);
      if (sourceEdit == null) {
        break missingId;
      }

      id = R.id.iv_o_arrow_1;
      ImageView originArrow = ViewBindings.findChildViewById(rootView, id);
      if (originArrow == null) {
        break missingId;
      }

      id = R.id.iv_o_delete;
      ImageView originDelete = ViewBindings.findChildViewById(rootView, id);
      if (originDelete == null) {
        break missingId;
      }

      id = R.id.iv_s_arrow_1;
      ImageView sourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (sourceArrow == null) {
        break missingId;
      }

      id = R.id.iv_s_delete;
      ImageView sourceDelete = ViewBindings.findChildViewById(rootView, id);
      if (sourceDelete == null) {
        break missingId;
      }

      // ll_o_1, ll_s_1, o_1 and s_1 are looked up like the others, so their absence also makes
      // bind throw, even though the binding has no field for them.
      id = R.id.ll_o_1;
      ShapeConstraintLayout llO1 = ViewBindings.findChildViewById(rootView, id);
      if (llO1 == null) {
        break missingId;
      }

      id = R.id.ll_s_1;
      ShapeConstraintLayout llS1 = ViewBindings.findChildViewById(rootView, id);
      if (llS1 == null) {
        break missingId;
      }

      id = R.id.o_1;
      ShapeConstraintLayout o1 = ViewBindings.findChildViewById(rootView, id);
      if (o1 == null) {
        break missingId;
      }

      id = R.id.o_d_1;
      ShapeConstraintLayout originDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (originDeleteContainer == null) {
        break missingId;
      }

      id = R.id.o_m_1;
      ShapeTextView originMore = ViewBindings.findChildViewById(rootView, id);
      if (originMore == null) {
        break missingId;
      }

      id = R.id.s_1;
      ShapeConstraintLayout s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s_d_1;
      ShapeConstraintLayout sourceDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceDeleteContainer == null) {
        break missingId;
      }

      id = R.id.s_m_1;
      ShapeTextView sourceMore = ViewBindings.findChildViewById(rootView, id);
      if (sourceMore == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      ShapeTextView tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      ShapeTextView tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if the
      // given view is not a ConstraintLayout.
      return new WidgetSceneCharacterBinding((ConstraintLayout) rootView, originEdit, sourceEdit,
          originArrow, originDelete, sourceArrow, sourceDelete, originDeleteContainer, originMore,
          sourceDeleteContainer, sourceMore, tagOne, tagTwo);
    }
    // Turns the numeric id into its resource name for the message: if et_o_1 is found but et_s_1
    // is not, id still holds R.id.et_s_1 and the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
