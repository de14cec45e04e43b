/*
 * Collects typed references to the views of the role preview layout so that an activity can reach
 * them without repeated lookups. Both inflate methods end in bind, and bind may also be called
 * directly on a tree that is already inflated. bind looks up every required child id in a fixed
 * order and builds the holder only when all of them are found. The first absent id stops the
 * process with a NullPointerException that names that id. Once built, every field is final and
 * points at the same view object for the life of the holder.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.DashedLineView;

/**
 * getRoot exposes the top view as ViewBinding requires, and every other field is a direct child
 * reference fixed by the constructor, so the holder never changes after construction.
 */
public final class ActivityRolePreviewBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout at the top of the tree and the view that getRoot returns; bind
   * casts whatever root it receives to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite the fl prefix this is a LinearLayout, not a frame, so frame-specific layout params do
   * not apply to its children.
   */
  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ShapeFrameLayout flNsfwSwitch;

  @NonNull
  public final ShapeFrameLayout flPublicSwitch;

  /**
   * Although the name suggests an image, this is a ShapeFrameLayout, so ImageView calls such as
   * setting a drawable source are not available on it.
   */
  @NonNull
  public final ShapeFrameLayout ivDelete;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ShapeLinearLayout llAvatar;

  @NonNull
  public final ShapeLinearLayout llCharacter;

  @NonNull
  public final ShapeLinearLayout llDialogue;

  @NonNull
  public final ShapeLinearLayout llGender;

  @NonNull
  public final ShapeLinearLayout llIntroduction;

  @NonNull
  public final ShapeLinearLayout llKeyWord;

  @NonNull
  public final ShapeLinearLayout llName;

  @NonNull
  public final ShapeLinearLayout llNsfw;

  @NonNull
  public final ShapeLinearLayout llPhotos;

  @NonNull
  public final ShapeLinearLayout llPublic;

  /**
   * The four scenario-opener containers are plain LinearLayouts, while the inner scenario and
   * opener rows that bind checks are not stored at all.
   */
  @NonNull
  public final LinearLayout llScenarioOpener1;

  @NonNull
  public final LinearLayout llScenarioOpener2;

  @NonNull
  public final LinearLayout llScenarioOpener3;

  @NonNull
  public final LinearLayout llScenarioOpener4;

  /**
   * Unlike most ll fields, this is a plain LinearLayout rather than a ShapeLinearLayout.
   */
  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final ShapeLinearLayout llType;

  /**
   * Nothing in this class attaches an adapter or layout manager to either RecyclerView, so the
   * owner must supply them before any items appear.
   */
  @NonNull
  public final RecyclerView rvKey;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final ShapeTextView tvCharacter;

  @NonNull
  public final ShapeTextView tvDialogue;

  @NonNull
  public final ShapeTextView tvGender;

  @NonNull
  public final ShapeTextView tvIntroduction;

  @NonNull
  public final ShapeTextView tvName;

  @NonNull
  public final ShapeTextView tvOpener1;

  @NonNull
  public final ShapeTextView tvOpener2;

  @NonNull
  public final ShapeTextView tvOpener3;

  @NonNull
  public final ShapeTextView tvOpener4;

  @NonNull
  public final ShapeTextView tvScenario1;

  @NonNull
  public final ShapeTextView tvScenario2;

  @NonNull
  public final ShapeTextView tvScenario3;

  @NonNull
  public final ShapeTextView tvScenario4;

  @NonNull
  public final ShapeTextView tvState;

  @NonNull
  public final ShapeTextView tvType;

  /**
   * Arguments are positional and many share a type, so swapping two ShapeTextView or
   * ShapeLinearLayout arguments still compiles but wires the wrong views; the call in bind must
   * keep this exact order. No argument is checked here, and the non-null guarantee comes only from
   * the lookups in bind.
   */
  public ActivityRolePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flLayout, @NonNull ShapeFrameLayout flNsfwSwitch,
      @NonNull ShapeFrameLayout flPublicSwitch, @NonNull ShapeFrameLayout ivDelete,
      @NonNull ImageFilterView ivFilter, @NonNull ImageView ivReturn, @NonNull ImageView ivState,
      @NonNull ShapeLinearLayout llAvatar, @NonNull ShapeLinearLayout llCharacter,
      @NonNull ShapeLinearLayout llDialogue, @NonNull ShapeLinearLayout llGender,
      @NonNull ShapeLinearLayout llIntroduction, @NonNull ShapeLinearLayout llKeyWord,
      @NonNull ShapeLinearLayout llName, @NonNull ShapeLinearLayout llNsfw,
      @NonNull ShapeLinearLayout llPhotos, @NonNull ShapeLinearLayout llPublic,
      @NonNull LinearLayout llScenarioOpener1, @NonNull LinearLayout llScenarioOpener2,
      @NonNull LinearLayout llScenarioOpener3, @NonNull LinearLayout llScenarioOpener4,
      @NonNull LinearLayout llState, @NonNull ShapeLinearLayout llType,
      @NonNull RecyclerView rvKey, @NonNull RecyclerView rvPhotos, @NonNull ShapeTextView save,
      @NonNull ShapeTextView tvCharacter, @NonNull ShapeTextView tvDialogue,
      @NonNull ShapeTextView tvGender, @NonNull ShapeTextView tvIntroduction,
      @NonNull ShapeTextView tvName, @NonNull ShapeTextView tvOpener1,
      @NonNull ShapeTextView tvOpener2, @NonNull ShapeTextView tvOpener3,
      @NonNull ShapeTextView tvOpener4, @NonNull ShapeTextView tvScenario1,
      @NonNull ShapeTextView tvScenario2, @NonNull ShapeTextView tvScenario3,
      @NonNull ShapeTextView tvScenario4, @NonNull ShapeTextView tvState,
      @NonNull ShapeTextView tvType) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.flNsfwSwitch = flNsfwSwitch;
    this.flPublicSwitch = flPublicSwitch;
    this.ivDelete = ivDelete;
    this.ivFilter = ivFilter;
    this.ivReturn = ivReturn;
    this.ivState = ivState;
    this.llAvatar = llAvatar;
    this.llCharacter = llCharacter;
    this.llDialogue = llDialogue;
    this.llGender = llGender;
    this.llIntroduction = llIntroduction;
    this.llKeyWord = llKeyWord;
    this.llName = llName;
    this.llNsfw = llNsfw;
    this.llPhotos = llPhotos;
    this.llPublic = llPublic;
    this.llScenarioOpener1 = llScenarioOpener1;
    this.llScenarioOpener2 = llScenarioOpener2;
    this.llScenarioOpener3 = llScenarioOpener3;
    this.llScenarioOpener4 = llScenarioOpener4;
    this.llState = llState;
    this.llType = llType;
    this.rvKey = rvKey;
    this.rvPhotos = rvPhotos;
    this.save = save;
    this.tvCharacter = tvCharacter;
    this.tvDialogue = tvDialogue;
    this.tvGender = tvGender;
    this.tvIntroduction = tvIntroduction;
    this.tvName = tvName;
    this.tvOpener1 = tvOpener1;
    this.tvOpener2 = tvOpener2;
    this.tvOpener3 = tvOpener3;
    this.tvOpener4 = tvOpener4;
    this.tvScenario1 = tvScenario1;
    this.tvScenario2 = tvScenario2;
    this.tvScenario3 = tvScenario3;
    this.tvScenario4 = tvScenario4;
    this.tvState = tvState;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This returns the same ConstraintLayout given to the constructor, so passing it to
    // setContentView shows exactly the views these fields point at.
    return this.rootView;
  }

  @NonNull
  public static ActivityRolePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached;
    // the caller attaches it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRolePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false even when attaching, so the parent
    // only supplies layout params and the returned View is the layout root rather than the parent.
    // The explicit addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_role_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing the exception is
    // thrown with the root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRolePreviewBinding bind(@NonNull View rootView) {
    // Some views are only checked for presence and not kept in the binding.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id holding the id that failed. The ids are checked in alphabetical order, so the
    // reported id is the alphabetically first missing one. For example, if fl_layout and
    // fl_nsfw_switch are found but fl_public_switch is not, the loop stops there and the message
    // names fl_public_switch even if later ids are also missing.
    missingId: {
      id = R.id.fl_layout;
      // findChildViewById searches the views below rootView and yields null when no view has the
      // id. Its generic result is cast to the declared local type, so a view with the right id but
      // a different class throws ClassCastException instead of breaking out.
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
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

      id = R.id.iv_delete;
      ShapeFrameLayout ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      ShapeLinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_character;
      ShapeLinearLayout llCharacter = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter == null) {
        break missingId;
      }

      id = R.id.ll_dialogue;
      ShapeLinearLayout llDialogue = ViewBindings.findChildViewById(rootView, id);
      if (llDialogue == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      ShapeLinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      ShapeLinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_key_word;
      ShapeLinearLayout llKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (llKeyWord == null) {
        break missingId;
      }

      id = R.id.ll_name;
      ShapeLinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // ll_next, the four ll_opener rows, the four ll_scenario rows, tv_avatar and v_dashed_line
      // are looked up here but never handed to the constructor. Their absence still aborts
      // binding, yet the owner cannot reach them through this holder.
      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_nsfw;
      ShapeLinearLayout llNsfw = ViewBindings.findChildViewById(rootView, id);
      if (llNsfw == null) {
        break missingId;
      }

      id = R.id.ll_opener_1;
      ShapeLinearLayout llOpener1 = ViewBindings.findChildViewById(rootView, id);
      if (llOpener1 == null) {
        break missingId;
      }

      id = R.id.ll_opener_2;
      ShapeLinearLayout llOpener2 = ViewBindings.findChildViewById(rootView, id);
      if (llOpener2 == null) {
        break missingId;
      }

      id = R.id.ll_opener_3;
      ShapeLinearLayout llOpener3 = ViewBindings.findChildViewById(rootView, id);
      if (llOpener3 == null) {
        break missingId;
      }

      id = R.id.ll_opener_4;
      ShapeLinearLayout llOpener4 = ViewBindings.findChildViewById(rootView, id);
      if (llOpener4 == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      ShapeLinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.ll_public;
      ShapeLinearLayout llPublic = ViewBindings.findChildViewById(rootView, id);
      if (llPublic == null) {
        break missingId;
      }

      id = R.id.ll_scenario_1;
      ShapeLinearLayout llScenario1 = ViewBindings.findChildViewById(rootView, id);
      if (llScenario1 == null) {
        break missingId;
      }

      id = R.id.ll_scenario_2;
      ShapeLinearLayout llScenario2 = ViewBindings.findChildViewById(rootView, id);
      if (llScenario2 == null) {
        break missingId;
      }

      id = R.id.ll_scenario_3;
      ShapeLinearLayout llScenario3 = ViewBindings.findChildViewById(rootView, id);
      if (llScenario3 == null) {
        break missingId;
      }

      id = R.id.ll_scenario_4;
      ShapeLinearLayout llScenario4 = ViewBindings.findChildViewById(rootView, id);
      if (llScenario4 == null) {
        break missingId;
      }

      id = R.id.ll_scenario_opener_1;
      LinearLayout llScenarioOpener1 = ViewBindings.findChildViewById(rootView, id);
      if (llScenarioOpener1 == null) {
        break missingId;
      }

      id = R.id.ll_scenario_opener_2;
      LinearLayout llScenarioOpener2 = ViewBindings.findChildViewById(rootView, id);
      if (llScenarioOpener2 == null) {
        break missingId;
      }

      id = R.id.ll_scenario_opener_3;
      LinearLayout llScenarioOpener3 = ViewBindings.findChildViewById(rootView, id);
      if (llScenarioOpener3 == null) {
        break missingId;
      }

      id = R.id.ll_scenario_opener_4;
      LinearLayout llScenarioOpener4 = ViewBindings.findChildViewById(rootView, id);
      if (llScenarioOpener4 == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.ll_type;
      ShapeLinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rv_key;
      RecyclerView rvKey = ViewBindings.findChildViewById(rootView, id);
      if (rvKey == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      ShapeTextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_character;
      ShapeTextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_dialogue;
      ShapeTextView tvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogue == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      ShapeTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      ShapeTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opener_1;
      ShapeTextView tvOpener1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpener1 == null) {
        break missingId;
      }

      id = R.id.tv_opener_2;
      ShapeTextView tvOpener2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpener2 == null) {
        break missingId;
      }

      id = R.id.tv_opener_3;
      ShapeTextView tvOpener3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpener3 == null) {
        break missingId;
      }

      id = R.id.tv_opener_4;
      ShapeTextView tvOpener4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpener4 == null) {
        break missingId;
      }

      id = R.id.tv_scenario_1;
      ShapeTextView tvScenario1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScenario1 == null) {
        break missingId;
      }

      id = R.id.tv_scenario_2;
      ShapeTextView tvScenario2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScenario2 == null) {
        break missingId;
      }

      id = R.id.tv_scenario_3;
      ShapeTextView tvScenario3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScenario3 == null) {
        break missingId;
      }

      id = R.id.tv_scenario_4;
      ShapeTextView tvScenario4 = ViewBindings.findChildViewById(rootView, id);
      if (tvScenario4 == null) {
        break missingId;
      }

      id = R.id.tv_state;
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required id exists with a
      // compatible type.
      id = R.id.v_dashed_line;
      DashedLineView vDashedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDashedLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and that check
      // happens only after all child lookups have succeeded.
      return new ActivityRolePreviewBinding((ConstraintLayout) rootView, flLayout, flNsfwSwitch,
          flPublicSwitch, ivDelete, ivFilter, ivReturn, ivState, llAvatar, llCharacter, llDialogue,
          llGender, llIntroduction, llKeyWord, llName, llNsfw, llPhotos, llPublic,
          llScenarioOpener1, llScenarioOpener2,
          llScenarioOpener3, llScenarioOpener4, llState, llType, rvKey, rvPhotos, save, tvCharacter,
          tvDialogue, tvGender, tvIntroduction, tvName, tvOpener1, tvOpener2, tvOpener3, tvOpener4,
          tvScenario1, tvScenario2, tvScenario3, tvScenario4, tvState, tvType);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and therefore out of both inflate methods, so no
    // partially filled holder is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
