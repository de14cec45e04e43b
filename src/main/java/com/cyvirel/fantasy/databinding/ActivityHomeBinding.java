/*
 * Binds the inflated activity_home layout, whose root is a RelativeLayout, to typed references for
 * five ImageViews, five ShapeFrameLayouts and a ViewPager2. Both inflate overloads build the tree
 * and then call bind, which locates each required view by ID, stops at the first one missing and
 * reports it by resource name. A successful bind hands every found view to the constructor, which
 * keeps them in final public fields alongside the root returned by getRoot.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the other bindings in this package, whose root is a
   * ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final ImageView create;

  @NonNull
  public final ImageView find;

  @NonNull
  public final ShapeFrameLayout flChat;

  @NonNull
  public final ShapeFrameLayout flCreate;

  @NonNull
  public final ShapeFrameLayout flFind;

  @NonNull
  public final ShapeFrameLayout flHome;

  @NonNull
  public final ShapeFrameLayout flMine;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView mine;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Expects views already found by bind; since several parameters share a type, their order must
   * match the argument order in bind's return statement or views would be silently swapped.
   */
  public ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chat,
      @NonNull ImageView create, @NonNull ImageView find, @NonNull ShapeFrameLayout flChat,
      @NonNull ShapeFrameLayout flCreate, @NonNull ShapeFrameLayout flFind,
      @NonNull ShapeFrameLayout flHome, @NonNull ShapeFrameLayout flMine, @NonNull ImageView home,
      @NonNull ImageView mine, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.chat = chat;
    this.create = create;
    this.find = find;
    this.flChat = flChat;
    this.flCreate = flCreate;
    this.flFind = flFind;
    this.flHome = flHome;
    this.flMine = flMine;
    this.home = home;
    this.mine = mine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only in the step below,
    // where attachToParent true with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // The lookups run in a fixed order, and each failed one breaks out with id still set to it;
    // for example, if fl_home is missing, chat through fl_flind are found, id is R.id.fl_home at
    // the break, and the exception reports fl_home.
    missingId: {
      id = R.id.chat;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID.
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.create;
      ImageView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.find;
      ImageView find = ViewBindings.findChildViewById(rootView, id);
      if (find == null) {
        break missingId;
      }

      id = R.id.fl_chat;
      ShapeFrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_create;
      ShapeFrameLayout flCreate = ViewBindings.findChildViewById(rootView, id);
      if (flCreate == null) {
        break missingId;
      }

      id = R.id.fl_find;
      ShapeFrameLayout flFind = ViewBindings.findChildViewById(rootView, id);
      if (flFind == null) {
        break missingId;
      }

      id = R.id.fl_home;
      ShapeFrameLayout flHome = ViewBindings.findChildViewById(rootView, id);
      if (flHome == null) {
        break missingId;
      }

      id = R.id.fl_mine;
      ShapeFrameLayout flMine = ViewBindings.findChildViewById(rootView, id);
      if (flMine == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mine;
      ImageView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout and runs only after all lookups
      // pass.
      return new ActivityHomeBinding((RelativeLayout) rootView, chat, create, find, flChat,
          flCreate, flFind, flHome, flMine, home, mine, viewPager2);
    }
    // The message uses the resource name rather than the raw integer so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
