/*
 * Binds the views of the R.layout.fragment_mine layout to typed final fields, so screen code can
 * reach each one without repeated lookups. The two inflate methods build the view tree from the
 * layout and pass its root to bind, which is also the entry point when a tree already exists. bind
 * looks up every required id under the root in a fixed order and throws at the first absent one.
 * Only when all are present does it call the constructor, and then with just the subset it keeps.
 * Fields are assigned once and never change, so a binding stays tied to the one tree it was built
 * from.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Implementing ViewBinding lets callers handle any binding through getRoot. When a binding comes
 * from bind, every field is non-null because each one was checked before construction.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The top of the tree. bind casts the view it receives to ConstraintLayout, so the layout's root
   * element must be that class or the cast fails before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ShapeFrameLayout flAdShadow;

  @NonNull
  public final ShapeConstraintLayout flCard;

  @NonNull
  public final ShapeConstraintLayout flContact;

  @NonNull
  public final ShapeConstraintLayout flDownloadContent;

  @NonNull
  public final ShapeConstraintLayout flGenerate;

  @NonNull
  public final FrameLayout flGet;

  @NonNull
  public final ShapeFrameLayout flGetAdShadow;

  @NonNull
  public final ShapeFrameLayout flGetShadow;

  @NonNull
  public final ShapeConstraintLayout flRate;

  @NonNull
  public final ShapeConstraintLayout flReport;

  @NonNull
  public final ShapeConstraintLayout flRole;

  @NonNull
  public final ShapeConstraintLayout flTask;

  @NonNull
  public final ShapeConstraintLayout flTransactionContent;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llAd;

  /**
   * Held as RelativeLayout. The view under ll_top must be that class, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final NestedScrollView nestScroll;

  /**
   * The binding only holds this reference. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCheckIn;

  @NonNull
  public final ShapeTextView tvAccount;

  @NonNull
  public final ShapeTextView tvAd;

  @NonNull
  public final ShapeTextView tvCharge;

  @NonNull
  public final ShapeTextView tvDailyNormal;

  @NonNull
  public final ShapeTextView tvGetAd;

  @NonNull
  public final ShapeTextView tvName;

  @NonNull
  public final ShapeTextView tvPoint;

  @NonNull
  public final ShapeTextView tvUser;

  /**
   * Typed as plain View, so any view class under view_top satisfies bind.
   */
  @NonNull
  public final View viewTop;

  /**
   * Stores each argument as given, with no checks. The NonNull annotations are only lint hints, so
   * calling this directly with a null skips the lookups that bind performs. Many neighbouring
   * parameters share a type, so the order here must match the argument order in bind's final call:
   * a swap would still compile and would silently bind the wrong view.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVip,
      @NonNull ShapeFrameLayout flAdShadow, @NonNull ShapeConstraintLayout flCard,
      @NonNull ShapeConstraintLayout flContact, @NonNull ShapeConstraintLayout flDownloadContent,
      @NonNull ShapeConstraintLayout flGenerate, @NonNull FrameLayout flGet,
      @NonNull ShapeFrameLayout flGetAdShadow, @NonNull ShapeFrameLayout flGetShadow,
      @NonNull ShapeConstraintLayout flRate, @NonNull ShapeConstraintLayout flReport,
      @NonNull ShapeConstraintLayout flRole, @NonNull ShapeConstraintLayout flTask,
      @NonNull ShapeConstraintLayout flTransactionContent, @NonNull ImageFilterView ivHead,
      @NonNull ImageView ivMessage, @NonNull ImageView ivSet, @NonNull ImageView ivVip,
      @NonNull LinearLayout llAd, @NonNull RelativeLayout llTop, @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView rvCheckIn, @NonNull ShapeTextView tvAccount, @NonNull ShapeTextView tvAd,
      @NonNull ShapeTextView tvCharge, @NonNull ShapeTextView tvDailyNormal,
      @NonNull ShapeTextView tvGetAd, @NonNull ShapeTextView tvName, @NonNull ShapeTextView tvPoint,
      @NonNull ShapeTextView tvUser, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.flAdShadow = flAdShadow;
    this.flCard = flCard;
    this.flContact = flContact;
    this.flDownloadContent = flDownloadContent;
    this.flGenerate = flGenerate;
    this.flGet = flGet;
    this.flGetAdShadow = flGetAdShadow;
    this.flGetShadow = flGetShadow;
    this.flRate = flRate;
    this.flReport = flReport;
    this.flRole = flRole;
    this.flTask = flTask;
    this.flTransactionContent = flTransactionContent;
    this.ivHead = ivHead;
    this.ivMessage = ivMessage;
    this.ivSet = ivSet;
    this.ivVip = ivVip;
    this.llAd = llAd;
    this.llTop = llTop;
    this.nestScroll = nestScroll;
    this.rvCheckIn = rvCheckIn;
    this.tvAccount = tvAccount;
    this.tvAd = tvAd;
    this.tvCharge = tvCharge;
    this.tvDailyNormal = tvDailyNormal;
    this.tvGetAd = tvGetAd;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvUser = tvUser;
    this.viewTop = viewTop;
  }

  /**
   * Returns the exact root that bind received, so the caller can attach or return the whole tree.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The inflater then has no parent to build layout params from, so layout
   * attributes on the root element are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when asked, adds the root itself, so the value
   * returned is always the layout's root rather than the parent. Passing parent still lets the
   * inflater build layout params for the root even when it is not attached. attachToParent true
   * requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root carries the expected ids, not only one produced by
   * inflate. The return inside the labelled block exits on success, so the code after the block
   * runs only after a break. Example: if iv_card is absent, the checks for cl_vip through
   * fl_transaction_content pass, id becomes R.id.iv_card, the lookup returns null, and the
   * exception names that resource.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each lookup so that, at a break, it holds the id that failed rather
    // than the last one found.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.fl_ad_shadow;
      ShapeFrameLayout flAdShadow = ViewBindings.findChildViewById(rootView, id);
      if (flAdShadow == null) {
        break missingId;
      }

      id = R.id.fl_card;
      ShapeConstraintLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.fl_contact;
      ShapeConstraintLayout flContact = ViewBindings.findChildViewById(rootView, id);
      if (flContact == null) {
        break missingId;
      }

      id = R.id.fl_download_content;
      ShapeConstraintLayout flDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (flDownloadContent == null) {
        break missingId;
      }

      id = R.id.fl_generate;
      ShapeConstraintLayout flGenerate = ViewBindings.findChildViewById(rootView, id);
      if (flGenerate == null) {
        break missingId;
      }

      id = R.id.fl_get;
      FrameLayout flGet = ViewBindings.findChildViewById(rootView, id);
      if (flGet == null) {
        break missingId;
      }

      id = R.id.fl_get_ad_shadow;
      ShapeFrameLayout flGetAdShadow = ViewBindings.findChildViewById(rootView, id);
      if (flGetAdShadow == null) {
        break missingId;
      }

      id = R.id.fl_get_shadow;
      ShapeFrameLayout flGetShadow = ViewBindings.findChildViewById(rootView, id);
      if (flGetShadow == null) {
        break missingId;
      }

      id = R.id.fl_rate;
      ShapeConstraintLayout flRate = ViewBindings.findChildViewById(rootView, id);
      if (flRate == null) {
        break missingId;
      }

      id = R.id.fl_report;
      ShapeConstraintLayout flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }

      id = R.id.fl_role;
      ShapeConstraintLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      id = R.id.fl_task;
      ShapeConstraintLayout flTask = ViewBindings.findChildViewById(rootView, id);
      if (flTask == null) {
        break missingId;
      }

      id = R.id.fl_transaction_content;
      ShapeConstraintLayout flTransactionContent = ViewBindings.findChildViewById(rootView, id);
      if (flTransactionContent == null) {
        break missingId;
      }

      // From here many views are checked but not passed to the constructor, such as ivCard and
      // ivCardArrow and the similar icon and arrow pairs below. They are still required, so
      // removing one from the layout makes bind throw even though no field refers to it.
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_card_arrow;
      ImageView ivCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCardArrow == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_contact_arrow;
      ImageView ivContactArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContactArrow == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_download_arrow;
      ImageView ivDownloadArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadArrow == null) {
        break missingId;
      }

      id = R.id.iv_generate;
      ImageView ivGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerate == null) {
        break missingId;
      }

      id = R.id.iv_generate_arrow;
      ImageView ivGenerateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateArrow == null) {
        break missingId;
      }

      id = R.id.iv_gole;
      ImageView ivGole = ViewBindings.findChildViewById(rootView, id);
      if (ivGole == null) {
        break missingId;
      }

      // findChildViewById is generic and the cast happens at this assignment. A view of another
      // class under iv_head therefore gives a ClassCastException here rather than a null, and the
      // missing-view message is never reached.
      id = R.id.iv_head;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_rate_arrow;
      ImageView ivRateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRateArrow == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_report_arrow;
      ImageView ivReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReportArrow == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.iv_role_arrow;
      ImageView ivRoleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleArrow == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.iv_task_arrow;
      ImageView ivTaskArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskArrow == null) {
        break missingId;
      }

      id = R.id.iv_transaction;
      ImageView ivTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ivTransaction == null) {
        break missingId;
      }

      id = R.id.iv_transaction_arrow;
      ImageView ivTransactionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionArrow == null) {
        break missingId;
      }

      // ivVip is kept in a field, but ivVipText, checked next, is only required to exist.
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_text;
      ImageView ivVipText = ViewBindings.findChildViewById(rootView, id);
      if (ivVipText == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rv_check_in;
      RecyclerView rvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckIn == null) {
        break missingId;
      }

      // set_list is required but not kept, like the icon views above.
      id = R.id.set_list;
      LinearLayout setList = ViewBindings.findChildViewById(rootView, id);
      if (setList == null) {
        break missingId;
      }

      id = R.id.tv_account;
      ShapeTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      ShapeTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_card;
      ShapeTextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      ShapeTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      ShapeTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_daily_normal;
      ShapeTextView tvDailyNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyNormal == null) {
        break missingId;
      }

      id = R.id.tv_download;
      ShapeTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      ShapeTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_get_ad;
      ShapeTextView tvGetAd = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      ShapeTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_report;
      ShapeTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_role;
      ShapeTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_task;
      ShapeTextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      ShapeTextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_user;
      ShapeTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ShapeTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_btn;
      ShapeTextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBtn == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast assumes the layout root is a
      // ConstraintLayout, and the arguments must line up with the constructor's parameter order.
      return new FragmentMineBinding((ConstraintLayout) rootView, clVip, flAdShadow, flCard,
          flContact, flDownloadContent, flGenerate, flGet, flGetAdShadow, flGetShadow, flRate,
          flReport, flRole, flTask, flTransactionContent, ivHead, ivMessage, ivSet, ivVip, llAd,
          llTop, nestScroll, rvCheckIn, tvAccount, tvAd, tvCharge, tvDailyNormal, tvGetAd, tvName,
          tvPoint, tvUser, viewTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows which view is absent rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
