/*
 * Binds the moment generation screen's layout, the largest of these bindings. inflate loads
 * R.layout.activity_moment_generate, and bind resolves twenty-two child IDs in a fixed order. It
 * keeps fourteen of them, plus the root, in the instance. Those kept cover navigation, two page
 * dots, a ViewPager2, a seek bar, loading and page containers, and notification text. If any
 * lookup fails, bind throws NullPointerException naming the first absent ID. Otherwise getRoot
 * returns the ConstraintLayout to display.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityMomentGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton back;

  /**
   * clLoad and clPage are separate required containers that share the ConstraintLayout type with
   * llContent and the root.
   */
  @NonNull
  public final ConstraintLayout clLoad;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ShapeFrameLayout dot1;

  @NonNull
  public final ShapeFrameLayout dot2;

  @NonNull
  public final ShapeTextView ivNotifyGet;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final ShapeLinearLayout save;

  /**
   * Typed as AppCompatSeekBar, so the view under R.id.seekbar must be that class or a subclass.
   */
  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final ShapeTextView tvContent;

  @NonNull
  public final ShapeTextView tvNotifyContent;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Fifteen positional parameters with repeated types: clLoad, clPage and llContent are all
   * ConstraintLayout, and ivNotifyGet, report, tvContent and tvNotifyContent are all
   * ShapeTextView. Swapping arguments of the same type compiles and silently misbinds. bind passes
   * them in declared order, and nothing here checks for null.
   */
  public ActivityMomentGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton back, @NonNull ConstraintLayout clLoad,
      @NonNull ConstraintLayout clPage, @NonNull ShapeFrameLayout dot1,
      @NonNull ShapeFrameLayout dot2, @NonNull ShapeTextView ivNotifyGet,
      @NonNull ImageView ivReturn, @NonNull ConstraintLayout llContent,
      @NonNull ShapeTextView report, @NonNull ShapeLinearLayout save,
      @NonNull AppCompatSeekBar seekbar, @NonNull ShapeTextView tvContent,
      @NonNull ShapeTextView tvNotifyContent, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.back = back;
    this.clLoad = clLoad;
    this.clPage = clPage;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.ivNotifyGet = ivNotifyGet;
    this.ivReturn = ivReturn;
    this.llContent = llContent;
    this.report = report;
    this.save = save;
    this.seekbar = seekbar;
    this.tvContent = tvContent;
    this.tvNotifyContent = tvNotifyContent;
    this.vp = vp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument call with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added by addView only on request. parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_moment_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentGenerateBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it identifies the missing view.
    int id;
    // Each failed lookup breaks here and skips the return. Because the order is fixed, only the
    // earliest absent ID appears in the exception.
    missingId: {
      id = R.id.back;
      // findChildViewById searches rootView's children. Its result is cast to the declared type,
      // so a view of another class under this ID throws ClassCastException rather than reaching
      // the null check.
      ShapeButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bot_name;
      // bot_name must be present as a ShapeTextView even though the binding keeps only some of the
      // views it checks.
      ShapeTextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_load;
      ConstraintLayout clLoad = ViewBindings.findChildViewById(rootView, id);
      if (clLoad == null) {
        break missingId;
      }

      id = R.id.cl_page;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.dot_1;
      ShapeFrameLayout dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      ShapeFrameLayout dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.fl_notify;
      // fl_notify must be a ShapeConstraintLayout; it is checked right before ivNotifyGet and
      // iv_notify_icon.
      ShapeConstraintLayout flNotify = ViewBindings.findChildViewById(rootView, id);
      if (flNotify == null) {
        break missingId;
      }

      id = R.id.iv_notify_get;
      ShapeTextView ivNotifyGet = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyGet == null) {
        break missingId;
      }

      id = R.id.iv_notify_icon;
      ImageView ivNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyIcon == null) {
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

      id = R.id.lottie;
      // The view under R.id.lottie must be a LottieAnimationView, or the cast in this assignment
      // throws.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rv;
      ShapeFrameLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeLinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      // tv_generate is looked up as an ImageView, so the layout must declare an ImageView, or a
      // subclass, under that ID.
      ImageView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_notify_content;
      ShapeTextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; any other root throws ClassCastException here.
      return new ActivityMomentGenerateBinding((ConstraintLayout) rootView, back, clLoad, clPage,
          dot1, dot2, ivNotifyGet, ivReturn, llContent, report, save, seekbar, tvContent,
          tvNotifyContent, vp);
    }
    // Example: if every lookup through seekbar succeeds and tv_content is absent, id holds
    // R.id.tv_content. The message then ends with its package:id/tv_content style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
