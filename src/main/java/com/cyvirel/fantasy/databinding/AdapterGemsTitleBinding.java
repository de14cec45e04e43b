/*
 * Wraps the adapter_gems_title layout, exposing its root ConstraintLayout and two ShapeTextView
 * children. The inflate overloads inflate the layout and pass it to bind, which also accepts a
 * view inflated elsewhere. bind requires four children, iv_gole, tv_gole, tv_refresh and tv_title
 * in that order, and throws NullPointerException naming the first one missing, even though only
 * two of them are kept as fields.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterGemsTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.tv_gole; the field name drops the tv_ prefix.
   */
  @NonNull
  public final ShapeTextView gole;

  /**
   * Bound to R.id.tv_refresh.
   */
  @NonNull
  public final ShapeTextView refresh;

  public AdapterGemsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView gole, @NonNull ShapeTextView refresh) {
    this.rootView = rootView;
    this.gole = gole;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGemsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGemsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; with attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_gems_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGemsTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first child not found.
    missingId: {
      // iv_gole and tv_title must be present for binding to succeed, though no field keeps them.
      id = R.id.iv_gole;
      ImageView ivGole = ViewBindings.findChildViewById(rootView, id);
      if (ivGole == null) {
        break missingId;
      }

      id = R.id.tv_gole;
      ShapeTextView gole = ViewBindings.findChildViewById(rootView, id);
      if (gole == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      ShapeTextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout.
      return new AdapterGemsTitleBinding((ConstraintLayout) rootView, gole, refresh);
    }
    // For example, a layout without tv_title yields the message "Missing required view with ID:
    // <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
