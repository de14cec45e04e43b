/*
 * Binds the fragment_create layout, rooted at a ConstraintLayout, to a holder for its four
 * ShapeConstraintLayout entries: create image, create role, generate task and my role. inflate
 * creates the view tree detached, attaches it to a parent only on request, and delegates to bind.
 * bind checks eleven children in order, including icons, a content layout and a title text. It
 * throws a NullPointerException naming the first one that is missing.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentCreateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the four entry layouts below are its descendants, found by id in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout createImageLayout;

  @NonNull
  public final ShapeConstraintLayout createRoleLayout;

  @NonNull
  public final ShapeConstraintLayout generateTaskLayout;

  @NonNull
  public final ShapeConstraintLayout myRoleLayout;

  /**
   * Stores the given views without checking them; bind is the path that guarantees every argument
   * is a view found in the layout.
   */
  public FragmentCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout createImageLayout,
      @NonNull ShapeConstraintLayout createRoleLayout,
      @NonNull ShapeConstraintLayout generateTaskLayout,
      @NonNull ShapeConstraintLayout myRoleLayout) {
    this.rootView = rootView;
    this.createImageLayout = createImageLayout;
    this.createRoleLayout = createRoleLayout;
    this.generateTaskLayout = generateTaskLayout;
    this.myRoleLayout = myRoleLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; when attachToParent is true the root is
   * added with addView, so bind still receives the inflated root.
   */
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as the failure exit. For example, if iv_create_role is missing, the
    // four entry layouts, iv_bg and iv_create_image resolve, id equals R.id.iv_create_role at the
    // break, and the exception carries that resource's name.
    missingId: {
      id = R.id.cl_create_image;
      ShapeConstraintLayout createImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (createImageLayout == null) {
        break missingId;
      }

      id = R.id.cl_create_role;
      ShapeConstraintLayout createRoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (createRoleLayout == null) {
        break missingId;
      }

      id = R.id.cl_generate_task;
      ShapeConstraintLayout generateTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (generateTaskLayout == null) {
        break missingId;
      }

      id = R.id.cl_my_role;
      ShapeConstraintLayout myRoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRoleLayout == null) {
        break missingId;
      }

      // The lookups from here to tv_create check that the background, the icons, the content
      // layout and the title text exist; if any is absent, bind fails.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_create_image;
      ImageView ivCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateImage == null) {
        break missingId;
      }

      id = R.id.iv_create_role;
      ImageView ivCreateRole = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRole == null) {
        break missingId;
      }

      id = R.id.iv_generate_task;
      ImageView ivGenerateTask = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateTask == null) {
        break missingId;
      }

      id = R.id.iv_my_role;
      ImageView ivMyRole = ViewBindings.findChildViewById(rootView, id);
      if (ivMyRole == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_create;
      ShapeTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentCreateBinding((ConstraintLayout) rootView, createImageLayout,
          createRoleLayout, generateTaskLayout, myRoleLayout);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // message; an unknown id makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
