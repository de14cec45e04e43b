/*
 * Holds direct references to the views of the activity_moment_preview layout, so callers can reach
 * them without repeated findViewById calls. Either inflate overload builds the view tree from that
 * layout and hands it to bind, or a caller passes an already inflated tree straight to bind. bind
 * resolves every required child by ID and throws a NullPointerException naming the first one that
 * is absent. Otherwise it packs the found views into an instance whose getRoot returns the top
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * All fields are final and set once by the constructor, so an instance never points at a different
 * view after creation.
 */
public final class ActivityMomentPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ShapeLinearLayout generate;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView tvPoint;

  /**
   * Stores the views as given without checking them; only bind guarantees that none is null.
   */
  public ActivityMomentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton confirm, @NonNull ShapeLinearLayout generate,
      @NonNull ImageView ivReturn, @NonNull ConstraintLayout llContent,
      @NonNull ShapeTextView report, @NonNull RecyclerView rv, @NonNull ShapeTextView tvPoint) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.generate = generate;
    this.ivReturn = ivReturn;
    this.llContent = llContent;
    this.report = report;
    this.rv = rv;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityMomentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent only supply layout params, so inflate returns the layout's own
    // root, which bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.activity_moment_preview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPreviewBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets a failed lookup jump past the constructor to the error path while id
    // still holds the failing ID; the label and the String below share a name but live in separate
    // namespaces.
    missingId: {
      // bot_name, cl_bottom and fl_layout must be present as well, or bind throws, although no
      // field keeps them; checks run in this order, so if bot_name and confirm were both absent
      // the message would name bot_name.
      id = R.id.bot_name;
      ShapeTextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.generate;
      ShapeLinearLayout generate = ViewBindings.findChildViewById(rootView, id);
      if (generate == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type ends in a
      // ClassCastException instead of the missing-view error.
      return new ActivityMomentPreviewBinding((ConstraintLayout) rootView, confirm, generate,
          ivReturn, llContent, report, rv, tvPoint);
    }
    // Turns the numeric ID into its package:type/name resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
