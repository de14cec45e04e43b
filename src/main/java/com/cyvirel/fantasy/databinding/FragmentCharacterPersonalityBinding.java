/*
 * Collects typed references to the views of the fragment_character_personality layout, including a
 * QuickGenerateWidget and a RecyclerView. inflate turns the layout resource into a tree and passes
 * its root to bind. bind resolves each ID in sequence under that root and constructs the holder
 * only when all of them are present. Otherwise it throws NullPointerException carrying the
 * resource name of the first absent ID. Unlike the other bindings of this kind, the root here is a
 * FrameLayout, and bind casts to that type.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;
import com.cyvirel.fantasy.ui.create.role.sub.QuickGenerateWidget;

public final class FragmentCharacterPersonalityBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to FrameLayout, so changing the layout's root element
   * to another class makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView back;

  @NonNull
  public final ShapeEditText etDesc;

  /**
   * A plain EditText, unlike etDesc, so the layout must declare this view as an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText etTag;

  @NonNull
  public final ShapeFrameLayout flShadow;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final ShapeFrameLayout preview;

  /**
   * The lookup assigns the found view to this type, so the view at quick_generate must be a
   * QuickGenerateWidget or binding fails with ClassCastException.
   */
  @NonNull
  public final QuickGenerateWidget quickGenerate;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final ShapeFrameLayout save;

  @NonNull
  public final ShapeTextView tvAdd;

  @NonNull
  public final ShapeTextView tvKeyTitle;

  @NonNull
  public final ShapeTextView tvMore;

  /**
   * Values are stored by position. back, tvAdd, tvKeyTitle and tvMore share the ShapeTextView
   * type, so mixing up their order compiles but points fields at the wrong views. Callers other
   * than bind get no null check.
   */
  public FragmentCharacterPersonalityBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView back, @NonNull ShapeEditText etDesc, @NonNull EditText etTag,
      @NonNull ShapeFrameLayout flShadow, @NonNull FrameLayout llBottom,
      @NonNull LinearLayout llContent, @NonNull LinearLayout next,
      @NonNull ShapeFrameLayout preview, @NonNull QuickGenerateWidget quickGenerate,
      @NonNull RecyclerView rvSelect, @NonNull ShapeFrameLayout save, @NonNull ShapeTextView tvAdd,
      @NonNull ShapeTextView tvKeyTitle, @NonNull ShapeTextView tvMore) {
    this.rootView = rootView;
    this.back = back;
    this.etDesc = etDesc;
    this.etTag = etTag;
    this.flShadow = flShadow;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.next = next;
    this.preview = preview;
    this.quickGenerate = quickGenerate;
    this.rvSelect = rvSelect;
    this.save = save;
    this.tvAdd = tvAdd;
    this.tvKeyTitle = tvKeyTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout given to bind; attaching it brings every bound child along.
    return rootView;
  }

  @NonNull
  public static FragmentCharacterPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterPersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this root, not the parent. When
    // attachToParent is true the parent must be non-null, otherwise the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_character_personality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterPersonalityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checks run in a fixed order, and a break exits with id naming the failed lookup. For
    // example, if both line and tv_add are missing, line comes first, so only line is reported.
    missingId: {
      id = R.id.back;
      ShapeTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Each ID in this chain is required for bind to succeed, including ones that get no field.
      id = R.id.cl_face_top;
      ConstraintLayout clFaceTop = ViewBindings.findChildViewById(rootView, id);
      if (clFaceTop == null) {
        break missingId;
      }

      id = R.id.et_desc;
      ShapeEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_tag;
      EditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      ShapeFrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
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

      id = R.id.quick_generate;
      QuickGenerateWidget quickGenerate = ViewBindings.findChildViewById(rootView, id);
      if (quickGenerate == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeFrameLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ShapeTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_key_title;
      ShapeTextView tvKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ShapeTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      ShapeTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null. The cast requires a FrameLayout
      // root, and the arguments follow the constructor's parameter order.
      return new FragmentCharacterPersonalityBinding((FrameLayout) rootView, back, etDesc, etTag,
          flShadow, llBottom, llContent, next, preview, quickGenerate, rvSelect, save, tvAdd,
          tvKeyTitle, tvMore);
    }
    // Resolves the integer id to its full resource name, for example one ending in
    // id/quick_generate, so the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
