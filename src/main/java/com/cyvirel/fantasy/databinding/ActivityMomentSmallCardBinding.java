/*
 * Binds the activity_moment_small_card layout and exposes only its top view and a ViewPager2
 * through final fields. inflate builds the tree and delegates to bind, which checks each required
 * child and either returns a new instance or throws a NullPointerException naming the missing ID.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;

public final class ActivityMomentSmallCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager2 vp;

  public ActivityMomentSmallCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topView, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.topView = topView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout root itself; attachment
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_moment_small_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentSmallCardBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Here the rv ID must resolve to a ShapeConstraintLayout; it is required but not stored, so
      // removing it from the layout makes bind throw even though no field uses it.
      id = R.id.rv;
      ShapeConstraintLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast, not searched, and must be a ConstraintLayout.
      return new ActivityMomentSmallCardBinding((ConstraintLayout) rootView, topView, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
