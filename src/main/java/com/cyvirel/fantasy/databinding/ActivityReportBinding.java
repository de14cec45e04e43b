/*
 * Wraps the report screen's layout and exposes its widgets as final fields so an activity can
 * reach them without its own lookups. Either inflate overload builds the view tree from
 * R.layout.activity_report and hands it to bind. bind finds each required child by id, in a fixed
 * order, and fails on the first one it cannot find. The returned object holds the views for as
 * long as the caller keeps it; nothing here registers listeners or changes view state.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.FlowLayout;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeEditText content;

  @NonNull
  public final TextView contentNum;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailCount;

  /**
   * Several fields are named unlike their ids: issueLayout comes from fl_issue, returnIcon from
   * iv_return, feedback from tv_feedback and submit from tv_submit, so search the layout by the id
   * used in bind.
   */
  @NonNull
  public final FlowLayout issueLayout;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView returnIcon;

  @NonNull
  public final ShapeFrameLayout submitShadow;

  @NonNull
  public final ShapeTextView feedback;

  @NonNull
  public final ShapeButton submit;

  public ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ShapeEditText content,
      @NonNull TextView contentNum, @NonNull EditText email, @NonNull TextView emailCount,
      @NonNull FlowLayout issueLayout, @NonNull LinearLayout flLayout,
      @NonNull ImageView returnIcon, @NonNull ShapeFrameLayout submitShadow,
      @NonNull ShapeTextView feedback, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.content = content;
    this.contentNum = contentNum;
    this.email = email;
    this.emailCount = emailCount;
    this.issueLayout = issueLayout;
    this.flLayout = flLayout;
    this.returnIcon = returnIcon;
    this.submitShadow = submitShadow;
    this.feedback = feedback;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML have nothing to be resolved against,
    // and the new view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params of the parent's type, but attach is
    // always false here; with true the inflater would return parent instead of the new root, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup leaves the labeled block early, so only the first missing view in this
    // order is reported; for example, if content exists but content_num does not, id is
    // R.id.content_num when the block exits, and the message names content_num.
    missingId: {
      id = R.id.cl_submit;
      ShapeFrameLayout clSubmit = ViewBindings.findChildViewById(rootView, id);
      if (clSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      ShapeEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_num;
      TextView contentNum = ViewBindings.findChildViewById(rootView, id);
      if (contentNum == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_count;
      TextView emailCount = ViewBindings.findChildViewById(rootView, id);
      if (emailCount == null) {
        break missingId;
      }

      id = R.id.fl_issue;
      FlowLayout issueLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueLayout == null) {
        break missingId;
      }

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

      id = R.id.submit_shadow;
      ShapeFrameLayout submitShadow = ViewBindings.findChildViewById(rootView, id);
      if (submitShadow == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      ShapeTextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new ActivityReportBinding((LinearLayout) rootView, content, contentNum, email,
          emailCount, issueLayout, flLayout, returnIcon, submitShadow, feedback, submit);
    }
    // Reached only through a break, turning the saved id back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
