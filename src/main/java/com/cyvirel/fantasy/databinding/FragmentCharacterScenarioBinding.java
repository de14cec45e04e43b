/*
 * Binds the fragment_character_scenario layout to a typed holder for its views. inflate builds the
 * view tree without attaching it, adds it to a parent only on request, then passes it to bind.
 * bind looks up each required child by id in a fixed order and builds the holder only when every
 * lookup succeeds. The first id that yields no view stops the lookups and is reported by resource
 * name in a NullPointerException. All fields are final and set once in the constructor, so the
 * holder keeps the views found at bind time.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy.ui.create.role.creation.CharacterSceneContainerWidget;
import com.cyvirel.fantasy.ui.create.role.sub.QuickGenerateWidget;

public final class FragmentCharacterScenarioBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the view it receives to
   * FrameLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView backButton;

  @NonNull
  public final ShapeTextView dialogueMoreButton;

  @NonNull
  public final ShapeEditText dialogueEditText;

  @NonNull
  public final ShapeFrameLayout shadowLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final ShapeFrameLayout previewLayout;

  @NonNull
  public final QuickGenerateWidget quickGenerateWidget;

  @NonNull
  public final ShapeFrameLayout saveLayout;

  @NonNull
  public final CharacterSceneContainerWidget scenarioContainerWidget;

  @NonNull
  public final ShapeTextView addTextView;

  @NonNull
  public final ShapeTextView scenarioTitleTextView;

  @NonNull
  public final ShapeTextView ssAddTextView;

  /**
   * Takes views that are already resolved and only stores them; it does no lookups or null checks,
   * so any caller other than bind must pass the layout's actual children itself.
   */
  public FragmentCharacterScenarioBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView backButton, @NonNull ShapeTextView dialogueMoreButton,
      @NonNull ShapeEditText dialogueEditText, @NonNull ShapeFrameLayout shadowLayout,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout nextLayout,
      @NonNull ShapeFrameLayout previewLayout, @NonNull QuickGenerateWidget quickGenerateWidget,
      @NonNull ShapeFrameLayout saveLayout,
      @NonNull CharacterSceneContainerWidget scenarioContainerWidget,
      @NonNull ShapeTextView addTextView, @NonNull ShapeTextView scenarioTitleTextView,
      @NonNull ShapeTextView ssAddTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dialogueMoreButton = dialogueMoreButton;
    this.dialogueEditText = dialogueEditText;
    this.shadowLayout = shadowLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.nextLayout = nextLayout;
    this.previewLayout = previewLayout;
    this.quickGenerateWidget = quickGenerateWidget;
    this.saveLayout = saveLayout;
    this.scenarioContainerWidget = scenarioContainerWidget;
    this.addTextView = addTextView;
    this.scenarioTitleTextView = scenarioTitleTextView;
    this.ssAddTextView = ssAddTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is created detached, so the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentCharacterScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater.inflate only so that the root's layout params are generated
   * from it. Attachment there is always false, because with true the inflater would return parent
   * instead of the new root; addView below attaches it instead, so bind always receives the
   * inflated root.
   */
  @NonNull
  public static FragmentCharacterScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_character_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found with ViewBindings.findChildViewById, which searches the descendants of
   * rootView. Each id is stored in id before its lookup, so after a miss id names the view that
   * was not found.
   */
  @NonNull
  public static FragmentCharacterScenarioBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as the single failure exit: any break skips the return and falls through
    // to the throw, which uses id. For example, if et_dialogue is absent, back and dialogue_more
    // resolve, id equals R.id.et_dialogue at the break, and the message names that resource.
    missingId: {
      id = R.id.back;
      ShapeTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dialogue_more;
      ShapeTextView dialogueMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogueMoreButton == null) {
        break missingId;
      }

      id = R.id.et_dialogue;
      ShapeEditText dialogueEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogueEditText == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      ShapeFrameLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.preview;
      ShapeFrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.quick_generate;
      QuickGenerateWidget quickGenerateWidget = ViewBindings.findChildViewById(rootView, id);
      if (quickGenerateWidget == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeFrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.scenario_container;
      // The declared type fixes the cast of the generic lookup result, so a view of another type
      // under scenario_container throws ClassCastException here rather than returning null.
      CharacterSceneContainerWidget scenarioContainerWidget = ViewBindings.findChildViewById(rootView, id);
      if (scenarioContainerWidget == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ShapeTextView addTextView = ViewBindings.findChildViewById(rootView, id);
      if (addTextView == null) {
        break missingId;
      }

      // Like every lookup in this block, a miss on tv_preview or on tv_save below aborts the bind,
      // so the layout must contain both views.
      id = R.id.tv_preview;
      ShapeTextView previewTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewTextView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.tv_scenario_title;
      ShapeTextView scenarioTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTitleTextView == null) {
        break missingId;
      }

      id = R.id.tv_ss_add;
      ShapeTextView ssAddTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssAddTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the cast assumes the layout
      // root is a FrameLayout.
      return new FragmentCharacterScenarioBinding((FrameLayout) rootView, backButton,
          dialogueMoreButton, dialogueEditText, shadowLayout, bottomLayout, contentLayout,
          scrollView, nextLayout, previewLayout, quickGenerateWidget, saveLayout,
          scenarioContainerWidget, addTextView, scenarioTitleTextView, ssAddTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view. If the id is not a known resource, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
