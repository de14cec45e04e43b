/*
 * Binds the message popup layout, whose FrameLayout root holds six ShapeConstraintLayouts for
 * copy, delete, download, moment, report and translate, plus two DashedLineView fields. bind looks
 * up sixteen children in a fixed order and returns a binding only when all are present. The six
 * ImageViews and report_line must exist but get no field. The first missing id aborts with a
 * NullPointerException naming it, and inflate always routes through bind.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.cyvirel.fantasy_base.ui.DashedLineView;

public final class LayoutMsgPopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * deleteLine and downloadLine come from delete_line and download_line; report_line is checked in
   * bind but has no field.
   */
  @NonNull
  public final DashedLineView deleteLine;

  @NonNull
  public final DashedLineView downloadLine;

  /**
   * These fields are filled from the ll_ ids, so copyLayout is the ll_copy view rather than the
   * iv_copy image.
   */
  @NonNull
  public final ShapeConstraintLayout copyLayout;

  @NonNull
  public final ShapeConstraintLayout deleteLayout;

  @NonNull
  public final ShapeConstraintLayout downloadLayout;

  @NonNull
  public final ShapeConstraintLayout momentLayout;

  @NonNull
  public final ShapeConstraintLayout reportLayout;

  @NonNull
  public final ShapeConstraintLayout translateLayout;

  /**
   * The nine views must be passed in this order, and bind supplies them in exactly this order from
   * its lookups.
   */
  public LayoutMsgPopBinding(@NonNull FrameLayout rootView, @NonNull DashedLineView deleteLine,
      @NonNull DashedLineView downloadLine, @NonNull ShapeConstraintLayout copyLayout,
      @NonNull ShapeConstraintLayout deleteLayout, @NonNull ShapeConstraintLayout downloadLayout,
      @NonNull ShapeConstraintLayout momentLayout, @NonNull ShapeConstraintLayout reportLayout,
      @NonNull ShapeConstraintLayout translateLayout) {
    this.rootView = rootView;
    this.deleteLine = deleteLine;
    this.downloadLine = downloadLine;
    this.copyLayout = copyLayout;
    this.deleteLayout = deleteLayout;
    this.downloadLayout = downloadLayout;
    this.momentLayout = momentLayout;
    this.reportLayout = reportLayout;
    this.translateLayout = translateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent;
    // addView below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_msg_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Lookups run through the lines, then the icons, then the layouts, then report_line. A break
    // on any null skips the return, so if iv_copy and ll_copy are both absent the error reports
    // iv_copy.
    missingId: {
      id = R.id.delete_line;
      DashedLineView deleteLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteLine == null) {
        break missingId;
      }

      id = R.id.download_line;
      DashedLineView downloadLine = ViewBindings.findChildViewById(rootView, id);
      if (downloadLine == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_moment;
      ImageView ivMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      ShapeConstraintLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      ShapeConstraintLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_download;
      ShapeConstraintLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_moment;
      ShapeConstraintLayout llMoment = ViewBindings.findChildViewById(rootView, id);
      if (llMoment == null) {
        break missingId;
      }

      id = R.id.ll_report;
      ShapeConstraintLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_translate;
      ShapeConstraintLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.report_line;
      DashedLineView reportLine = ViewBindings.findChildViewById(rootView, id);
      if (reportLine == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root element is another
      // type.
      return new LayoutMsgPopBinding((FrameLayout) rootView, deleteLine, downloadLine, llCopy,
          llDelete, llDownload, llMoment, llReport, llTranslate);
    }
    // id here is the lookup that failed; getResourceName gives its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
