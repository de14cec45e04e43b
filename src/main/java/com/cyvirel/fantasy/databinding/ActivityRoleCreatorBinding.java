/*
 * Wraps the role creator screen's layout and holds its widgets, which include a seek bar, two text
 * labels and a ViewPager2, as final fields. Both inflate overloads create the tree from
 * R.layout.activity_role_creator and pass it to bind. bind looks up seven children by id and
 * throws on the first absent one; otherwise it builds the object around the ConstraintLayout root.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityRoleCreatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flLayout;

  /**
   * deleteButton is bound from iv_delete, positionText from tv_position, progressText from
   * tv_progress and viewPager from vp, so the field names do not match the layout ids.
   */
  @NonNull
  public final ShapeFrameLayout deleteButton;

  @NonNull
  public final ImageView returnIcon;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final ShapeTextView positionText;

  @NonNull
  public final ShapeTextView progressText;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityRoleCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flLayout, @NonNull ShapeFrameLayout deleteButton,
      @NonNull ImageView returnIcon, @NonNull AppCompatSeekBar seekbar,
      @NonNull ShapeTextView positionText, @NonNull ShapeTextView progressText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.deleteButton = deleteButton;
    this.returnIcon = returnIcon;
    this.seekbar = seekbar;
    this.positionText = positionText;
    this.progressText = progressText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its XML layout params are not resolved
    // against any parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the new root rather than parent; attaching,
    // when asked, is done on the next lines.
    View root = inflater.inflate(R.layout.activity_role_creator, parent, false);
    // A true attachToParent requires a non-null parent, which addView is then called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleCreatorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it set to the first
    // id that was not found, in the order fl_layout, iv_delete, iv_return, seekbar, tv_position,
    // tv_progress, vp.
    missingId: {
      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ShapeFrameLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView returnIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnIcon == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_position;
      ShapeTextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      ShapeTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityRoleCreatorBinding((ConstraintLayout) rootView, flLayout, deleteButton,
          returnIcon, seekbar, positionText, progressText, viewPager);
    }
    // Only reached after a break; the saved id is converted to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
