/*
 * Binds the dialog_chat_special layout, keeping the root, a confirm text view, a close image and
 * the tvPoint and tvPrice text views. bind checks twelve IDs in a fixed order. Eight of them
 * (fl_top, iv_icon, iv_line, iv_recharge, ll_btn, ll_content, sl_content, tv_desc) must exist, yet
 * no field keeps them. Removing any of those views from the layout makes bind throw, even though
 * no field depends on it.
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

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogChatSpecialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView confirm;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ShapeTextView tvPoint;

  @NonNull
  public final ShapeTextView tvPrice;

  /**
   * The parameter order is root, confirm, iconClose, tvPoint, tvPrice; bind passes the views in
   * exactly this order.
   */
  public DialogChatSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView confirm, @NonNull ImageView iconClose, @NonNull ShapeTextView tvPoint,
      @NonNull ShapeTextView tvPrice) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.iconClose = iconClose;
    this.tvPoint = tvPoint;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only when attachToParent is true, which then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // confirm is checked first. If it is missing, the exception names confirm and none of the
      // eleven other lookups happen.
      id = R.id.confirm;
      ShapeTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fl_top;
      ShapeFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // The view with ID iv_close becomes the iconClose field.
      id = R.id.iv_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // The iv_recharge view is held in zLogo only to confirm it exists; the binding does not keep
      // it.
      id = R.id.iv_recharge;
      ImageView zLogo = ViewBindings.findChildViewById(rootView, id);
      if (zLogo == null) {
        break missingId;
      }

      // ll_btn must be a LinearLayout. A view of another type with this ID throws
      // ClassCastException at this assignment, not the missing-view exception.
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ShapeConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShapeConstraintLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // tv_price is the last check. Reaching the return means every one of the twelve IDs resolved
      // to a view of the declared type.
      id = R.id.tv_price;
      ShapeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new DialogChatSpecialBinding((ConstraintLayout) rootView, confirm, iconClose, tvPoint,
          tvPrice);
    }
    // The message is built from the resource name of whichever ID the last executed lookup stored
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
