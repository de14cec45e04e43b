/*
 * Holds typed references to the views of the image-creator screen layout, so callers can reach
 * them without repeated lookups. A caller gets an instance through one of the two inflate methods,
 * which inflate R.layout.activity_img_creator and hand the root to bind. A caller can also call
 * bind directly on a view tree that is already inflated. bind looks up each required id in a fixed
 * order. It then either passes the found views to the constructor or throws a NullPointerException
 * naming the first id it could not find. Every field is final, so a binding keeps pointing at the
 * same view instances for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy.ui.create.img.ImageGenerationParametersContainer;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. The view fields
 * are public and final, and only the constructor assigns them.
 */
public final class ActivityImgCreatorBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the inflated root to ConstraintLayout, so this is the
   * same object getRoot returns and the same one bind received.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Editable field bound from the id age_content. Like every field below it, the constructor
   * expects it non-null, and bind only supplies views it actually found.
   */
  @NonNull
  public final ShapeEditText ageContent;

  @NonNull
  public final ShapeFrameLayout cancel;

  @NonNull
  public final ShapeConstraintLayout clAge;

  @NonNull
  public final ConstraintLayout clFaceUpload;

  @NonNull
  public final ShapeConstraintLayout clFantasy;

  @NonNull
  public final ShapeConstraintLayout clHeight;

  @NonNull
  public final ConstraintLayout clNsfw;

  @NonNull
  public final ConstraintLayout clPictureUpload;

  @NonNull
  public final ShapeConstraintLayout clReal;

  @NonNull
  public final ShapeConstraintLayout clTextPicture;

  @NonNull
  public final ShapeTextView confirm;

  /**
   * Custom container type from the create.img UI package, bound from the id create_img_style. The
   * layout must declare this exact type, or the typed lookup in bind fails at assignment.
   */
  @NonNull
  public final ImageGenerationParametersContainer createImgStyle;

  @NonNull
  public final ShapeEditText etDesc;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final ShapeFrameLayout flFaceSwitch;

  @NonNull
  public final LinearLayout flLayout;

  @NonNull
  public final ShapeFrameLayout flNsfwSwitch;

  @NonNull
  public final ShapeFrameLayout flPictureSwitch;

  @NonNull
  public final ShapeEditText heightContent;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Typed as ImageFilterView rather than a plain ImageView, so callers can use that class's filter
   * properties on the face upload image.
   */
  @NonNull
  public final ImageFilterView ivFaceUpload;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final NestedScrollView nestScroll;

  /**
   * number1 to number4 are bound from the ids number_1 to number_4, in that order in bind.
   */
  @NonNull
  public final ShapeTextView number1;

  @NonNull
  public final ShapeTextView number2;

  @NonNull
  public final ShapeTextView number3;

  @NonNull
  public final ShapeTextView number4;

  /**
   * rvModel and rvStyle are only held here, so the caller must attach adapters and layout managers
   * before they show anything.
   */
  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final ShapeTextView tvCoins;

  @NonNull
  public final ShapeTextView tvMore;

  /**
   * Its type is ShapeConstraintLayout even though it is bound from the id tv_nsfw, so callers
   * cannot use text-view methods on it.
   */
  @NonNull
  public final ShapeConstraintLayout tvNsfw;

  @NonNull
  public final ShapeTextView tvPicture;

  @NonNull
  public final ShapeTextView unknown;

  public ActivityImgCreatorBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeEditText ageContent, @NonNull ShapeFrameLayout cancel,
      @NonNull ShapeConstraintLayout clAge, @NonNull ConstraintLayout clFaceUpload,
      @NonNull ShapeConstraintLayout clFantasy, @NonNull ShapeConstraintLayout clHeight,
      @NonNull ConstraintLayout clNsfw, @NonNull ConstraintLayout clPictureUpload,
      @NonNull ShapeConstraintLayout clReal, @NonNull ShapeConstraintLayout clTextPicture,
      @NonNull ShapeTextView confirm,
      @NonNull ImageGenerationParametersContainer createImgStyle, @NonNull ShapeEditText etDesc,
      @NonNull ShapeTextView female, @NonNull ShapeFrameLayout flFaceSwitch,
      @NonNull LinearLayout flLayout, @NonNull ShapeFrameLayout flNsfwSwitch,
      @NonNull ShapeFrameLayout flPictureSwitch, @NonNull ShapeEditText heightContent,
      @NonNull ImageView ivDelete, @NonNull ImageFilterView ivFaceUpload,
      @NonNull ImageView ivReturn, @NonNull ImageView ivTask, @NonNull LinearLayout llBottom,
      @NonNull ShapeTextView male, @NonNull NestedScrollView nestScroll,
      @NonNull ShapeTextView number1, @NonNull ShapeTextView number2,
      @NonNull ShapeTextView number3, @NonNull ShapeTextView number4, @NonNull RecyclerView rvModel,
      @NonNull RecyclerView rvStyle, @NonNull ShapeTextView tvCoins, @NonNull ShapeTextView tvMore,
      @NonNull ShapeConstraintLayout tvNsfw, @NonNull ShapeTextView tvPicture,
      @NonNull ShapeTextView unknown) {
    this.root = root;
    this.ageContent = ageContent;
    this.cancel = cancel;
    this.clAge = clAge;
    this.clFaceUpload = clFaceUpload;
    this.clFantasy = clFantasy;
    this.clHeight = clHeight;
    this.clNsfw = clNsfw;
    this.clPictureUpload = clPictureUpload;
    this.clReal = clReal;
    this.clTextPicture = clTextPicture;
    this.confirm = confirm;
    this.createImgStyle = createImgStyle;
    this.etDesc = etDesc;
    this.female = female;
    this.flFaceSwitch = flFaceSwitch;
    this.flLayout = flLayout;
    this.flNsfwSwitch = flNsfwSwitch;
    this.flPictureSwitch = flPictureSwitch;
    this.heightContent = heightContent;
    this.ivDelete = ivDelete;
    this.ivFaceUpload = ivFaceUpload;
    this.ivReturn = ivReturn;
    this.ivTask = ivTask;
    this.llBottom = llBottom;
    this.male = male;
    this.nestScroll = nestScroll;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.rvModel = rvModel;
    this.rvStyle = rvStyle;
    this.tvCoins = tvCoins;
    this.tvMore = tvMore;
    this.tvNsfw = tvNsfw;
    this.tvPicture = tvPicture;
    this.unknown = unknown;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root field, which is the object to hand to setContentView or to add to a parent
    // when inflate was not told to attach.
    return root;
  }

  @NonNull
  public static ActivityImgCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no parent layout params
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. A non-null parent still supplies layout parameters, and the attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_img_creator, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the view is added to
      // it directly.
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing, bind throws while the view is already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImgCreatorBinding bind(@NonNull View rootView) {
    // Always holds the id most recently requested. After a failed lookup it still names the
    // missing view for the error path that follows the block.
    int id;
    // Each break in this labeled block skips the constructor call and lands at the error path
    // after the block. As a result, only the first missing view in lookup order is reported. For
    // example, if both cl_age and confirm were absent, the message would name cl_age, because it
    // is requested earlier.
    missingId: {
      id = R.id.age_content;
      // findChildViewById searches the views below rootView by id and returns the result typed to
      // the local variable. That cast is unchecked inside the call, so a view of another type
      // throws ClassCastException at this assignment instead of reaching the null check.
      ShapeEditText ageContent = ViewBindings.findChildViewById(rootView, id);
      if (ageContent == null) {
        break missingId;
      }

      id = R.id.cancel;
      ShapeFrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_age;
      ShapeConstraintLayout clAge = ViewBindings.findChildViewById(rootView, id);
      if (clAge == null) {
        break missingId;
      }

      id = R.id.cl_face_top;
      ConstraintLayout clFaceTop = ViewBindings.findChildViewById(rootView, id);
      if (clFaceTop == null) {
        break missingId;
      }

      id = R.id.cl_face_upload;
      ConstraintLayout clFaceUpload = ViewBindings.findChildViewById(rootView, id);
      if (clFaceUpload == null) {
        break missingId;
      }

      id = R.id.cl_fantasy;
      ShapeConstraintLayout clFantasy = ViewBindings.findChildViewById(rootView, id);
      if (clFantasy == null) {
        break missingId;
      }

      id = R.id.cl_height;
      ShapeConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      id = R.id.cl_nsfw;
      ConstraintLayout clNsfw = ViewBindings.findChildViewById(rootView, id);
      if (clNsfw == null) {
        break missingId;
      }

      id = R.id.cl_picture_top;
      ConstraintLayout clPictureTop = ViewBindings.findChildViewById(rootView, id);
      if (clPictureTop == null) {
        break missingId;
      }

      id = R.id.cl_picture_upload;
      ConstraintLayout clPictureUpload = ViewBindings.findChildViewById(rootView, id);
      if (clPictureUpload == null) {
        break missingId;
      }

      id = R.id.cl_real;
      ShapeConstraintLayout clReal = ViewBindings.findChildViewById(rootView, id);
      if (clReal == null) {
        break missingId;
      }

      id = R.id.cl_text_picture;
      ShapeConstraintLayout clTextPicture = ViewBindings.findChildViewById(rootView, id);
      if (clTextPicture == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.create_img_style;
      ImageGenerationParametersContainer createImgStyle = ViewBindings.findChildViewById(rootView, id);
      if (createImgStyle == null) {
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

      id = R.id.fl_face_switch;
      ShapeFrameLayout flFaceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flFaceSwitch == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.fl_nsfw_switch;
      ShapeFrameLayout flNsfwSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flNsfwSwitch == null) {
        break missingId;
      }

      id = R.id.fl_picture_switch;
      ShapeFrameLayout flPictureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flPictureSwitch == null) {
        break missingId;
      }

      id = R.id.height_content;
      ShapeEditText heightContent = ViewBindings.findChildViewById(rootView, id);
      if (heightContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_face_upload;
      ImageFilterView ivFaceUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceUpload == null) {
        break missingId;
      }

      id = R.id.iv_fantasy;
      ImageView ivFantasy = ViewBindings.findChildViewById(rootView, id);
      if (ivFantasy == null) {
        break missingId;
      }

      id = R.id.iv_real;
      ImageView ivReal = ViewBindings.findChildViewById(rootView, id);
      if (ivReal == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.number_1;
      ShapeTextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number_2;
      ShapeTextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number_3;
      ShapeTextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number_4;
      ShapeTextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cm;
      ShapeTextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      ShapeTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ShapeTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nsfw;
      ShapeConstraintLayout tvNsfw = ViewBindings.findChildViewById(rootView, id);
      if (tvNsfw == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      ShapeTextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_years;
      ShapeTextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      id = R.id.unknown;
      ShapeTextView unknown = ViewBindings.findChildViewById(rootView, id);
      if (unknown == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The cast requires the layout root to be
      // a ConstraintLayout and throws ClassCastException otherwise. The arguments follow the
      // constructor's parameter order.
      return new ActivityImgCreatorBinding((ConstraintLayout) rootView, ageContent, cancel, clAge,
          clFaceUpload, clFantasy, clHeight, clNsfw, clPictureUpload, clReal, clTextPicture,
          confirm, createImgStyle, etDesc, female, flFaceSwitch, flLayout, flNsfwSwitch,
          flPictureSwitch, heightContent, ivDelete, ivFaceUpload, ivReturn, ivTask, llBottom, male,
          nestScroll, number1, number2, number3, number4, rvModel, rvStyle, tvCoins, tvMore, tvNsfw,
          tvPicture, unknown);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, in line with the @NonNull contract on every
    // field, so bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
