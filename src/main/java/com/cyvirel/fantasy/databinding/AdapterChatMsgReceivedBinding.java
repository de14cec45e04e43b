/*
 * Binds the main received-message layout. inflate loads R.layout.adapter_chat_msg_received and
 * passes the ConstraintLayout root to bind. bind checks nine children in a fixed order and keeps
 * eight of them as fields: the message text, the edit and regenerate actions, the operation and
 * translation rows, the translated text and its Lottie loading view. The end_line guideline must
 * be present but is not stored. If any lookup fails, bind stops there and throws with that child's
 * name, so a returned binding never has a null field.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterChatMsgReceivedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final ShapeTextView edit;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final LinearLayout llTranslated;

  @NonNull
  public final ShapeTextView message;

  @NonNull
  public final ShapeTextView regenerate;

  /**
   * Typed as a LottieAnimationView, so callers drive it through the Lottie API rather than as a
   * plain image.
   */
  @NonNull
  public final LottieAnimationView transitionLoading;

  @NonNull
  public final ShapeTextView translated;

  public AdapterChatMsgReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clContent, @NonNull ShapeTextView edit,
      @NonNull LinearLayout llOperation, @NonNull LinearLayout llTranslated,
      @NonNull ShapeTextView message, @NonNull ShapeTextView regenerate,
      @NonNull LottieAnimationView transitionLoading, @NonNull ShapeTextView translated) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.edit = edit;
    this.llOperation = llOperation;
    this.llTranslated = llTranslated;
    this.message = message;
    this.regenerate = regenerate;
    this.transitionLoading = transitionLoading;
    this.translated = translated;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsgReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsgReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params but returns
    // the root itself. The following addView attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_chat_msg_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgReceivedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.cl_content;
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.edit;
      ShapeTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // end_line is required for bind to succeed but is not passed to the constructor.
      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      // Because lookups stop at the first miss, a layout lacking both ll_operation and translated
      // reports ll_operation only; later IDs are never checked.
      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.ll_translated;
      LinearLayout llTranslated = ViewBindings.findChildViewById(rootView, id);
      if (llTranslated == null) {
        break missingId;
      }

      id = R.id.message;
      ShapeTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.regenerate;
      ShapeTextView regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.transition_loading;
      LottieAnimationView transitionLoading = ViewBindings.findChildViewById(rootView, id);
      if (transitionLoading == null) {
        break missingId;
      }

      id = R.id.translated;
      ShapeTextView translated = ViewBindings.findChildViewById(rootView, id);
      if (translated == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list. Several arguments share
      // the ShapeTextView and LinearLayout types, so swapping two of them would still compile but
      // bind the wrong views.
      return new AdapterChatMsgReceivedBinding((ConstraintLayout) rootView, clContent, edit,
          llOperation, llTranslated, message, regenerate, transitionLoading, translated);
    }
    // id holds the ID from the failing lookup, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
