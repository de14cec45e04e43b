/*
 * Gives typed, final access to the views of the fragment_character_cards layout. The inflate
 * overloads inflate that resource and pass its root to bind. bind looks up each ID under the root
 * in a fixed order and, only if all are found, builds the holder through the constructor.
 * Otherwise it throws an exception naming the first absent ID.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentCharacterCardsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts it to LinearLayout, so the layout root must be that
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView back;

  @NonNull
  public final ShapeFrameLayout flShadow;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final ShapeLinearLayout llCreateImg;

  @NonNull
  public final ShapeLinearLayout llGenerate;

  @NonNull
  public final ShapeLinearLayout llLocalAlbum;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final ShapeFrameLayout preview;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeFrameLayout save;

  @NonNull
  public final ShapeTextView tvPreview;

  /**
   * Parameters are assigned to fields by position. preview and save are both ShapeFrameLayout, so
   * passing them in swapped order still compiles but binds each field to the wrong view.
   */
  public FragmentCharacterCardsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView back, @NonNull ShapeFrameLayout flShadow,
      @NonNull FrameLayout llBottom, @NonNull ShapeLinearLayout llCreateImg,
      @NonNull ShapeLinearLayout llGenerate, @NonNull ShapeLinearLayout llLocalAlbum,
      @NonNull LinearLayout next, @NonNull ShapeFrameLayout preview, @NonNull RecyclerView rv,
      @NonNull ShapeFrameLayout save, @NonNull ShapeTextView tvPreview) {
    this.rootView = rootView;
    this.back = back;
    this.flShadow = flShadow;
    this.llBottom = llBottom;
    this.llCreateImg = llCreateImg;
    this.llGenerate = llGenerate;
    this.llLocalAlbum = llLocalAlbum;
    this.next = next;
    this.preview = preview;
    this.rv = rv;
    this.save = save;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout_ attributes then yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams because attachToRoot is false; adding to it happens
    // below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_character_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterCardsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the failing ID. If both back and rv were missing, only back is
    // reported, because it is checked first and the chain stops there.
    missingId: {
      id = R.id.back;
      ShapeTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      ShapeFrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_create_img;
      ShapeLinearLayout llCreateImg = ViewBindings.findChildViewById(rootView, id);
      if (llCreateImg == null) {
        break missingId;
      }

      id = R.id.ll_generate;
      ShapeLinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = R.id.ll_local_album;
      ShapeLinearLayout llLocalAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llLocalAlbum == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.preview;
      ShapeFrameLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeFrameLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      ShapeTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // tv_save must exist for bind to succeed, although no field receives it.
      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast and the argument order both have to match: a LinearLayout root, and the
      // constructor's parameter sequence.
      return new FragmentCharacterCardsBinding((LinearLayout) rootView, back, flShadow, llBottom,
          llCreateImg, llGenerate, llLocalAlbum, next, preview, rv, save, tvPreview);
    }
    // Builds the error text from the full resource name of the last ID tried, e.g. one ending in
    // id/tv_save when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
