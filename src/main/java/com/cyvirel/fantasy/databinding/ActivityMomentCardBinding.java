/*
 * Binds the moment card screen's layout. inflate loads R.layout.activity_moment_card, and bind
 * looks up nine child IDs in order. It keeps six of them: the back button, two dot indicators, the
 * content container, the save control and a ViewPager2. Any absent ID aborts binding with a
 * NullPointerException that names it. getRoot returns the ConstraintLayout that callers show.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class ActivityMomentCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton back;

  @NonNull
  public final ShapeFrameLayout dot1;

  @NonNull
  public final ShapeFrameLayout dot2;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ShapeLinearLayout save;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The constructor performs no checks. dot1 and dot2 share a type, so passing them in swapped
   * order compiles but makes each field refer to the other view.
   */
  public ActivityMomentCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton back,
      @NonNull ShapeFrameLayout dot1, @NonNull ShapeFrameLayout dot2,
      @NonNull ConstraintLayout llContent,
      @NonNull ShapeLinearLayout save, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.back = back;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.llContent = llContent;
    this.save = save;
    this.vp = vp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only if asked. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_moment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order; the first one that returns null ends the block with id naming
      // it.
      id = R.id.back;
      ShapeButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_page;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.dot_1;
      ShapeFrameLayout dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      ShapeFrameLayout dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv;
      // rv must exist and be a ShapeFrameLayout; a view of another type under that ID throws
      // ClassCastException at this assignment.
      ShapeFrameLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeLinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMomentCardBinding((ConstraintLayout) rootView, back,
          dot1, dot2, llContent, save, vp);
    }
    // Example: with back present and cl_bottom absent, binding stops at the second lookup and the
    // message reports cl_bottom's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
