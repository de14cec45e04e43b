/*
 * Inflates adapter_report_tag and passes the root to bind, which requires a report_tag child
 * before wrapping the ConstraintLayout root. Only the root is kept as a field, so report_tag is
 * checked for presence but not exposed.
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

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterReportTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AdapterReportTagBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReportTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReportTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params; the explicit
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.adapter_report_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReportTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If report_tag is absent the block is left with its id, and the code after it throws
      // instead of building a binding.
      ShapeTextView reportTag = ViewBindings.findChildViewById(rootView, R.id.report_tag);
      if (reportTag == null) {
        id = R.id.report_tag;
        break missingId;
      }

      return new AdapterReportTagBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the int id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
