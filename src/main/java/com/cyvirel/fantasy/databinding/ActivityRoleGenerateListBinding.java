/*
 * Wraps the role list layout, whose three text labels and ViewPager2 sit under a ConstraintLayout
 * root, and keeps those views as final fields. Both inflate overloads create the tree from
 * R.layout.activity_role_generate_list and pass it to bind. bind looks up six children by id in a
 * fixed order and stops with an exception at the first missing one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityRoleGenerateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView returnIcon;

  /**
   * draftText, privateText and publicText come from tv_draft, tv_private and tv_public, and
   * viewPager comes from vp.
   */
  @NonNull
  public final ShapeTextView draftText;

  @NonNull
  public final ShapeTextView privateText;

  @NonNull
  public final ShapeTextView publicText;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityRoleGenerateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flLayout, @NonNull ImageView returnIcon,
      @NonNull ShapeTextView draftText, @NonNull ShapeTextView privateText,
      @NonNull ShapeTextView publicText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.returnIcon = returnIcon;
    this.draftText = draftText;
    this.privateText = privateText;
    this.publicText = publicText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleGenerateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the new root, not parent, is returned and bound; the addView
    // below performs the attach.
    View root = inflater.inflate(R.layout.activity_role_generate_list, parent, false);
    // A true attachToParent needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleGenerateListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when one fails, for example tv_private, the block exits
    // with id equal to R.id.tv_private, and that view is the one reported.
    missingId: {
      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView returnIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnIcon == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      ShapeTextView draftText = ViewBindings.findChildViewById(rootView, id);
      if (draftText == null) {
        break missingId;
      }

      id = R.id.tv_private;
      ShapeTextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.tv_public;
      ShapeTextView publicText = ViewBindings.findChildViewById(rootView, id);
      if (publicText == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityRoleGenerateListBinding((ConstraintLayout) rootView, flLayout, returnIcon,
          draftText, privateText, publicText, viewPager);
    }
    // Runs only after a break, mapping the saved id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
