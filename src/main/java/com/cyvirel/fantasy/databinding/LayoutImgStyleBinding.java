/*
 * Binds the image style layout, exposing its root LinearLayout, the content EditText, two
 * RecyclerViews and two ShapeTextViews as final fields. inflate always delegates to bind. bind
 * requires seven children to exist under the root before it builds the object, including two
 * ConstraintLayouts that get no field. The first absent id ends in a NullPointerException naming
 * it.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class LayoutImgStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names differ from ids: contentEdit is et_content, selectList is rv_select, tagList is
   * rv_tag, addButton is tv_add and titleView is tv_title.
   */
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ShapeTextView addButton;

  @NonNull
  public final ShapeTextView titleView;

  public LayoutImgStyleBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
      @NonNull RecyclerView selectList, @NonNull RecyclerView tagList,
      @NonNull ShapeTextView addButton, @NonNull ShapeTextView titleView) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.selectList = selectList;
    this.tagList = tagList;
    this.addButton = addButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given; attaching happens only through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_img_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // cl_face_top and cl_face_upload are checked first, so if they and et_content are all missing
    // the error names cl_face_top. Any break skips the constructor and reaches the throw with id
    // set to the failed lookup.
    missingId: {
      id = R.id.cl_face_top;
      ConstraintLayout clFaceTop = ViewBindings.findChildViewById(rootView, id);
      if (clFaceTop == null) {
        break missingId;
      }

      id = R.id.cl_face_upload;
      ConstraintLayout clFaceUpload = ViewBindings.findChildViewById(rootView, id);
      if (clFaceUpload == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ShapeTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new LayoutImgStyleBinding((LinearLayout) rootView, contentEdit, selectList, tagList,
          addButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
