/*
 * Binds the chat screen's inflated layout to typed, non-null view references so callers can reach
 * each child without their own id lookups. Callers get an instance in one of two ways: inflate it
 * from the layout resource, or bind a view tree that was already inflated. Both paths end in bind,
 * which resolves every required id under the root and then passes the views found to the
 * constructor. The result holds final references and shares no state, so each call to inflate or
 * bind yields an independent set of references. A layout missing any required id fails at bind
 * time with an exception naming that id, never later with a null field.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.RoundScrollLayout;

/**
 * Holder of the root and twenty-four child views; every field is assigned once in the constructor
 * and never changes, so references stay tied to the view tree they were bound from.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts the root view to FrameLayout, so a layout
   * whose root is another type fails there with a ClassCastException rather than producing a
   * binding.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView bgFilter;

  @NonNull
  public final ShapeTextView botName;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final FrameLayout flMomentContainer;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ShapeFrameLayout flTransaction;

  @NonNull
  public final ShapeTextView free;

  @NonNull
  public final ImageFilterView head;

  @NonNull
  public final ShapeFrameLayout ivMoment;

  @NonNull
  public final ShapeFrameLayout ivMomentCard;

  @NonNull
  public final LottieAnimationView ivMomentPlay;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivTools;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final ShapeConstraintLayout notify;

  @NonNull
  public final ImageView notifyClose;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final ImageView sendImg;

  @NonNull
  public final RoundScrollLayout special;

  @NonNull
  public final ShapeTextView tvMomentCount;

  /**
   * Stores the given views as they are, with no lookup or null check of its own; the NonNull
   * annotations are not enforced at runtime, so only bind guarantees that the arguments were
   * actually found.
   */
  public ActivityChatBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView bgFilter,
      @NonNull ShapeTextView botName, @NonNull FrameLayout bottomContainer,
      @NonNull FrameLayout contentContainer, @NonNull ShapeEditText editText,
      @NonNull LinearLayout flLayout, @NonNull FrameLayout flMomentContainer,
      @NonNull FrameLayout flShadow, @NonNull ShapeFrameLayout flTransaction,
      @NonNull ShapeTextView free, @NonNull ImageFilterView head,
      @NonNull ShapeFrameLayout ivMoment, @NonNull ShapeFrameLayout ivMomentCard,
      @NonNull LottieAnimationView ivMomentPlay, @NonNull ImageView ivReturn,
      @NonNull ImageView ivShadow, @NonNull ImageView ivTools, @NonNull RecyclerView messages,
      @NonNull ShapeConstraintLayout notify, @NonNull ImageView notifyClose,
      @NonNull ImageView sendIcon, @NonNull ImageView sendImg, @NonNull RoundScrollLayout special,
      @NonNull ShapeTextView tvMomentCount) {
    this.rootView = rootView;
    this.bgFilter = bgFilter;
    this.botName = botName;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.editText = editText;
    this.flLayout = flLayout;
    this.flMomentContainer = flMomentContainer;
    this.flShadow = flShadow;
    this.flTransaction = flTransaction;
    this.free = free;
    this.head = head;
    this.ivMoment = ivMoment;
    this.ivMomentCard = ivMomentCard;
    this.ivMomentPlay = ivMomentPlay;
    this.ivReturn = ivReturn;
    this.ivShadow = ivShadow;
    this.ivTools = ivTools;
    this.messages = messages;
    this.notify = notify;
    this.notifyClose = notifyClose;
    this.sendIcon = sendIcon;
    this.sendImg = sendImg;
    this.special = special;
    this.tvMomentCount = tvMomentCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to create layout params for the root,
    // so the caller must attach the root and give it params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be built from the root's XML attributes, but
    // attaching is always false here and done by hand below, so bind runs on the inflated root
    // itself whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true the parent must be non-null, otherwise this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The id is assigned before each lookup, so after any break it holds exactly the id whose
      // view was not found, which the code after the block turns into a name.
      id = R.id.bg_filter;
      ImageFilterView bgFilter = ViewBindings.findChildViewById(rootView, id);
      if (bgFilter == null) {
        break missingId;
      }

      id = R.id.bot_name;
      ShapeTextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edittext;
      ShapeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.fl_moment_container;
      FrameLayout flMomentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMomentContainer == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.fl_transaction;
      ShapeFrameLayout flTransaction = ViewBindings.findChildViewById(rootView, id);
      if (flTransaction == null) {
        break missingId;
      }

      id = R.id.free;
      ShapeTextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.head;
      ImageFilterView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_moment;
      ShapeFrameLayout ivMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.iv_moment_card;
      ShapeFrameLayout ivMomentCard = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentCard == null) {
        break missingId;
      }

      id = R.id.iv_moment_play;
      LottieAnimationView ivMomentPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentPlay == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_tools;
      ImageView ivTools = ViewBindings.findChildViewById(rootView, id);
      if (ivTools == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // This view must be present for binding to succeed even though no field keeps it; removing
      // it from the layout makes bind throw although nothing here uses the reference.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.notify;
      ShapeConstraintLayout notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.notify_close;
      ImageView notifyClose = ViewBindings.findChildViewById(rootView, id);
      if (notifyClose == null) {
        break missingId;
      }

      id = R.id.open_notify;
      // Like ll_content, this lookup only enforces presence; its reference is dropped once the
      // check passes.
      ShapeTextView openNotify = ViewBindings.findChildViewById(rootView, id);
      if (openNotify == null) {
        break missingId;
      }

      id = R.id.send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.send_img;
      ImageView sendImg = ViewBindings.findChildViewById(rootView, id);
      if (sendImg == null) {
        break missingId;
      }

      id = R.id.special;
      RoundScrollLayout special = ViewBindings.findChildViewById(rootView, id);
      if (special == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Also checked for presence only and then discarded; the constructor receives no argument
      // for it.
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_moment_count;
      ShapeTextView tvMomentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentCount == null) {
        break missingId;
      }

      // Reached only if every lookup above returned a view, since any null breaks out of the
      // labeled block before this return.
      return new ActivityChatBinding((FrameLayout) rootView, bgFilter, botName, bottomContainer,
          contentContainer, editText, flLayout, flMomentContainer, flShadow, flTransaction, free,
          head, ivMoment, ivMomentCard, ivMomentPlay, ivReturn, ivShadow, ivTools, messages, notify,
          notifyClose, sendIcon, sendImg, special, tvMomentCount);
    }
    // Turns the numeric id into its full resource name; for example, if the bot_name lookup
    // returned null, id still equals R.id.bot_name and the message ends with the package, then
    // id/bot_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so a mismatch between the
    // layout and this binding shows up as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
