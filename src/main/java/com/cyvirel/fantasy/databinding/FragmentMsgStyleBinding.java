/*
 * Holds typed references to the views of the fragment_msg_style layout: one background-style
 * widget, three text-style widgets and five font text views under a FrameLayout root. Callers get
 * an instance from inflate, which builds the layout and hands its root to bind, or from bind
 * directly on a view tree they already have. bind looks up each required child by id in a fixed
 * order. It either returns a binding with all nine references set or throws on the first one it
 * can't find. The fields are final and set once in the constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy.ui.chat.BackgroundStyleConfigWidget;
import com.cyvirel.fantasy.ui.chat.TextStyleConfigWidget;

public final class FragmentMsgStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BackgroundStyleConfigWidget backgroundStyle;

  @NonNull
  public final TextStyleConfigWidget descStyle;

  @NonNull
  public final TextStyleConfigWidget dialogueStyle;

  @NonNull
  public final TextStyleConfigWidget otherStyle;

  @NonNull
  public final ShapeTextView tvFont1;

  @NonNull
  public final ShapeTextView tvFont2;

  @NonNull
  public final ShapeTextView tvFont3;

  @NonNull
  public final ShapeTextView tvFont4;

  @NonNull
  public final ShapeTextView tvFont5;

  /**
   * Parameters named style* land in fields named *Style, so styleDesc becomes descStyle.
   * Positional callers must keep this order: background, desc, dialogue, other, then fonts 1 to 5.
   */
  public FragmentMsgStyleBinding(@NonNull FrameLayout rootView,
      @NonNull BackgroundStyleConfigWidget styleBackground,
      @NonNull TextStyleConfigWidget styleDesc, @NonNull TextStyleConfigWidget styleDialogue,
      @NonNull TextStyleConfigWidget styleOther, @NonNull ShapeTextView tvFont1,
      @NonNull ShapeTextView tvFont2, @NonNull ShapeTextView tvFont3,
      @NonNull ShapeTextView tvFont4, @NonNull ShapeTextView tvFont5) {
    this.rootView = rootView;
    this.backgroundStyle = styleBackground;
    this.descStyle = styleDesc;
    this.dialogueStyle = styleDialogue;
    this.otherStyle = styleOther;
    this.tvFont1 = tvFont1;
    this.tvFont2 = tvFont2;
    this.tvFont3 = tvFont3;
    this.tvFont4 = tvFont4;
    this.tvFont5 = tvFont5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same FrameLayout given to the constructor, which bind takes from the view it was
    // handed.
    return rootView;
  }

  @NonNull
  public static FragmentMsgStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, while
    // the parent can still supply layout params. Attaching is done separately below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_msg_style, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The single-argument inflate always
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgStyleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Each lookup stores its id in id before searching. A successful pass ends in the return, so
    // the code after the block runs only after a break, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.style_background;
      BackgroundStyleConfigWidget styleBackground = ViewBindings.findChildViewById(rootView, id);
      if (styleBackground == null) {
        break missingId;
      }

      id = R.id.style_desc;
      TextStyleConfigWidget styleDesc = ViewBindings.findChildViewById(rootView, id);
      if (styleDesc == null) {
        break missingId;
      }

      id = R.id.style_dialogue;
      TextStyleConfigWidget styleDialogue = ViewBindings.findChildViewById(rootView, id);
      if (styleDialogue == null) {
        break missingId;
      }

      id = R.id.style_other;
      TextStyleConfigWidget styleOther = ViewBindings.findChildViewById(rootView, id);
      if (styleOther == null) {
        break missingId;
      }

      id = R.id.tv_font_1;
      ShapeTextView tvFont1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont1 == null) {
        break missingId;
      }

      id = R.id.tv_font_2;
      ShapeTextView tvFont2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont2 == null) {
        break missingId;
      }

      id = R.id.tv_font_3;
      ShapeTextView tvFont3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont3 == null) {
        break missingId;
      }

      id = R.id.tv_font_4;
      ShapeTextView tvFont4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont4 == null) {
        break missingId;
      }

      id = R.id.tv_font_5;
      ShapeTextView tvFont5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont5 == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; a root of another type makes this cast throw
      // ClassCastException.
      return new FragmentMsgStyleBinding((FrameLayout) rootView, styleBackground, styleDesc,
          styleDialogue, styleOther, tvFont1, tvFont2, tvFont3, tvFont4, tvFont5);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing tv_font_3 is reported with a name ending in id/tv_font_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
