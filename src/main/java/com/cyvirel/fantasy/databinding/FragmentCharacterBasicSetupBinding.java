/*
 * Holds typed references to the views of the fragment_character_basic_setup layout, so callers
 * reach them as fields instead of repeated ID lookups. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind resolves each ID under that root and
 * builds the holder through the constructor; it can also be called alone on a tree inflated
 * elsewhere. Every field is final and set once, so one instance stays tied to one inflated tree. A
 * missing ID stops binding with an exception that names the resource, instead of leaving a null
 * field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Instances with all fields non-null come only from bind, which reaches the constructor only after
 * every lookup has succeeded.
 */
public final class FragmentCharacterBasicSetupBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts it to LinearLayout, so the root element of the layout
   * must be that type, or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clFantasy;

  @NonNull
  public final ShapeConstraintLayout clNsfw;

  @NonNull
  public final ShapeConstraintLayout clReal;

  @NonNull
  public final ShapeEditText etDesc;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ShapeFrameLayout flNsfwSwitch;

  @NonNull
  public final ShapeFrameLayout flPublicSwitch;

  @NonNull
  public final ShapeFrameLayout flSmart;

  @NonNull
  public final ShapeFrameLayout flSmartShadow;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final ShapeEditText nameContent;

  @NonNull
  public final ShapeTextView nameMore;

  @NonNull
  public final ShapeFrameLayout preview;

  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final ShapeTextView tvMore;

  @NonNull
  public final ShapeTextView tvNsfw;

  @NonNull
  public final ShapeTextView tvPoint;

  @NonNull
  public final ShapeTextView unknown;

  /**
   * Arguments map to fields by position, and many share a type. For example, female, male and save
   * are all ShapeTextView, so swapping two of them in a call still compiles but wires each field
   * to the other view. No null checks happen here; the non-null guarantee comes from bind.
   */
  public FragmentCharacterBasicSetupBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout clFantasy, @NonNull ShapeConstraintLayout clNsfw,
      @NonNull ShapeConstraintLayout clReal, @NonNull ShapeEditText etDesc,
      @NonNull ShapeTextView female, @NonNull FrameLayout flBottom,
      @NonNull ShapeFrameLayout flNsfwSwitch, @NonNull ShapeFrameLayout flPublicSwitch,
      @NonNull ShapeFrameLayout flSmart, @NonNull ShapeFrameLayout flSmartShadow,
      @NonNull ImageFilterView ivFilter, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llNext, @NonNull ShapeTextView male,
      @NonNull ShapeEditText nameContent, @NonNull ShapeTextView nameMore,
      @NonNull ShapeFrameLayout preview, @NonNull ShapeTextView save, @NonNull ShapeTextView tvMore,
      @NonNull ShapeTextView tvNsfw, @NonNull ShapeTextView tvPoint,
      @NonNull ShapeTextView unknown) {
    this.rootView = rootView;
    this.clFantasy = clFantasy;
    this.clNsfw = clNsfw;
    this.clReal = clReal;
    this.etDesc = etDesc;
    this.female = female;
    this.flBottom = flBottom;
    this.flNsfwSwitch = flNsfwSwitch;
    this.flPublicSwitch = flPublicSwitch;
    this.flSmart = flSmart;
    this.flSmartShadow = flSmartShadow;
    this.ivFilter = ivFilter;
    this.llContent = llContent;
    this.llNext = llNext;
    this.male = male;
    this.nameContent = nameContent;
    this.nameMore = nameMore;
    this.preview = preview;
    this.save = save;
    this.tvMore = tvMore;
    this.tvNsfw = tvNsfw;
    this.tvPoint = tvPoint;
    this.unknown = unknown;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the exact view that bind received, the top of the tree every other field lives
    // under, so attaching this one view attaches them all.
    return rootView;
  }

  @NonNull
  public static FragmentCharacterBasicSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. Without a parent, the layout_ attributes on the
    // root element are not turned into LayoutParams during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterBasicSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies LayoutParams, and
    // attaching is done by hand below so that bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_character_basic_setup, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterBasicSetupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the return and jumps to the error path, with id still holding
    // the ID that failed. For example, if cl_fantasy is absent, cl_age has already passed, id
    // equals R.id.cl_fantasy at the break, and the message ends in id/cl_fantasy.
    missingId: {
      id = R.id.cl_age;
      // findChildViewById searches the views below rootView and yields null when the ID is absent.
      // The result is assigned to a typed local, so a view of another class under this ID fails
      // with ClassCastException rather than a null.
      ShapeConstraintLayout clAge = ViewBindings.findChildViewById(rootView, id);
      if (clAge == null) {
        break missingId;
      }

      id = R.id.cl_fantasy;
      ShapeConstraintLayout clFantasy = ViewBindings.findChildViewById(rootView, id);
      if (clFantasy == null) {
        break missingId;
      }

      id = R.id.cl_nsfw;
      ShapeConstraintLayout clNsfw = ViewBindings.findChildViewById(rootView, id);
      if (clNsfw == null) {
        break missingId;
      }

      id = R.id.cl_public;
      ShapeConstraintLayout clPublic = ViewBindings.findChildViewById(rootView, id);
      if (clPublic == null) {
        break missingId;
      }

      id = R.id.cl_real;
      ShapeConstraintLayout clReal = ViewBindings.findChildViewById(rootView, id);
      if (clReal == null) {
        break missingId;
      }

      id = R.id.et_desc;
      ShapeEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_nsfw_switch;
      ShapeFrameLayout flNsfwSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flNsfwSwitch == null) {
        break missingId;
      }

      id = R.id.fl_public_switch;
      ShapeFrameLayout flPublicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flPublicSwitch == null) {
        break missingId;
      }

      id = R.id.fl_smart;
      ShapeFrameLayout flSmart = ViewBindings.findChildViewById(rootView, id);
      if (flSmart == null) {
        break missingId;
      }

      id = R.id.fl_smart_shadow;
      ShapeFrameLayout flSmartShadow = ViewBindings.findChildViewById(rootView, id);
      if (flSmartShadow == null) {
        break missingId;
      }

      id = R.id.iv_fantasy;
      ImageView ivFantasy = ViewBindings.findChildViewById(rootView, id);
      if (ivFantasy == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_real;
      ImageView ivReal = ViewBindings.findChildViewById(rootView, id);
      if (ivReal == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name_content;
      ShapeEditText nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.name_more;
      ShapeTextView nameMore = ViewBindings.findChildViewById(rootView, id);
      if (nameMore == null) {
        break missingId;
      }

      // Every ID in this chain is required: deleting or renaming any of them in the layout makes
      // bind throw, even for views that get no field.
      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.preview;
      ShapeFrameLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ShapeTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nsfw;
      ShapeTextView tvNsfw = ViewBindings.findChildViewById(rootView, id);
      if (tvNsfw == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      ShapeTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.unknown;
      ShapeTextView unknown = ViewBindings.findChildViewById(rootView, id);
      if (unknown == null) {
        break missingId;
      }

      // The cast depends on the layout root being a LinearLayout. Arguments must follow the
      // constructor's parameter order, not the order of the lookups above.
      return new FragmentCharacterBasicSetupBinding((LinearLayout) rootView, clFantasy, clNsfw,
          clReal, etDesc, female, flBottom, flNsfwSwitch, flPublicSwitch, flSmart, flSmartShadow,
          ivFilter, llContent, llNext, male, nameContent, nameMore, preview, save, tvMore, tvNsfw,
          tvPoint, unknown);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. This String is
    // separate from the block label of the same name, because Java keeps labels in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so a layout edit that drops a checked
    // ID fails at bind time rather than later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
