/*
 * Binds the activity_vip layout to a small holder. inflate creates the tree and forwards its root
 * to bind. bind requires nine child views but keeps only four of them, plus the root. The rest are
 * checked for presence and then discarded. Any missing ID ends the bind with an exception naming
 * the first one absent.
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
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView vipText;

  /**
   * Takes the four kept children already found. No lookup happens here.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout flLayout,
      @NonNull ImageView ivReturn, @NonNull RecyclerView rv, @NonNull ShapeTextView tvVip) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivReturn = ivReturn;
    this.rv = rv;
    this.vipText = tvVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens solely through the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      // flTip, ivBg, ivText, ivTip and tvVipTip are never stored. Even so, a layout without any of
      // them cannot be bound.
      id = R.id.fl_tip;
      ShapeFrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ShapeTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      ShapeTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The five unused locals go out of scope here.
      return new ActivityVipBinding((ConstraintLayout) rootView, flLayout, ivReturn, rv, tvVip);
    }
    // id still holds the first failed ID in lookup order. For example, a missing iv_text alone
    // reports a name ending in id/iv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
