/*
 * Wraps the adapter_home_list layout, exposing its root ConstraintLayout and nine children of
 * mixed types: image views, an ImageFilterView, a RecyclerView and text views. The inflate
 * overloads inflate the layout and pass it to bind, which also accepts a view inflated elsewhere.
 * bind looks up ten IDs in a fixed order and throws NullPointerException naming the first one
 * missing, so a returned binding never has a null field.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class AdapterHomeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The image fields drop the iv_ prefix of their IDs: chat is iv_chat, collect is iv_collect,
   * filter is iv_filter, nsfw is iv_nsfw.
   */
  @NonNull
  public final ImageView chat;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageFilterView filter;

  @NonNull
  public final ImageView nsfw;

  /**
   * Bound to R.id.rv_tag, though the field is named tags.
   */
  @NonNull
  public final RecyclerView tags;

  /**
   * The text fields drop the tv_ prefix: desc, hot, pic and title map to tv_desc, tv_hot, tv_pic
   * and tv_title.
   */
  @NonNull
  public final ShapeTextView desc;

  @NonNull
  public final ShapeTextView hot;

  @NonNull
  public final ShapeTextView pic;

  @NonNull
  public final ShapeTextView title;

  public AdapterHomeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chat,
      @NonNull ImageView collect, @NonNull ImageFilterView filter, @NonNull ImageView nsfw,
      @NonNull RecyclerView tags, @NonNull ShapeTextView desc, @NonNull ShapeTextView hot,
      @NonNull ShapeTextView pic, @NonNull ShapeTextView title) {
    this.rootView = rootView;
    this.chat = chat;
    this.collect = collect;
    this.filter = filter;
    this.nsfw = nsfw;
    this.tags = tags;
    this.desc = desc;
    this.hot = hot;
    this.pic = pic;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; attaching happens by hand
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapter_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first child not found; moving a
    // lookup changes which missing ID is reported when several are absent.
    missingId: {
      // cl_desc must exist for binding to succeed, though no field keeps it.
      id = R.id.cl_desc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      // The lookup returns whatever type the caller expects, so if iv_filter were not an
      // ImageFilterView this assignment would throw ClassCastException.
      ImageFilterView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.iv_nsfw;
      ImageView nsfw = ViewBindings.findChildViewById(rootView, id);
      if (nsfw == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ShapeTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      ShapeTextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      ShapeTextView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout.
      return new AdapterHomeListBinding((ConstraintLayout) rootView, chat, collect, filter, nsfw,
          tags, desc, hot, pic, title);
    }
    // For example, if both tv_pic and tv_title are absent, tv_pic is checked first and the message
    // reads "Missing required view with ID: <package>:id/tv_pic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
