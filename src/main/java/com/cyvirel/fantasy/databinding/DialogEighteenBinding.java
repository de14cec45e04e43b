/*
 * Binds the R.layout.dialog_eighteen layout to a ConstraintLayout root, a confirm button, a
 * content text and a close image. Either inflate overload ends in bind. bind requires five child
 * IDs in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogEighteenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the ShapeButton with ID confirm; contentText holds ID content.
     */
    @NonNull
    public final ShapeButton confirmButton;

    @NonNull
    public final ShapeTextView contentText;

    @NonNull
    public final ImageView closeImage;

    /**
     * Assigns the views without checks, so a binding built here directly carries none of bind's
     * guarantees.
     */
    public DialogEighteenBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeButton confirmButton,
                                  @NonNull ShapeTextView contentText, @NonNull ImageView closeImage) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.closeImage = closeImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogEighteenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent LayoutParams and no attaching.
        return inflate(inflater, null, false);
    }

    /** Inflates a new view hierarchy from the specified xml resource. */
    @NonNull
    public static DialogEighteenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout root itself, never
        // parent.
        View root = inflater.inflate(R.layout.dialog_eighteen, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEighteenBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup leaves its ID in id, and a miss jumps past the return to the throw.
        missingId:
        {
            // cl_bottom, as a ShapeConstraintLayout, and container are required but not kept in
            // any field.
            id = R.id.cl_bottom;
            ShapeConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.confirm;
            ShapeButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content;
            ShapeTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout.
            return new DialogEighteenBinding((ConstraintLayout) rootView, confirmButton, contentText, closeImage);
        }
        // Example: with no view for content, id is R.id.content, and the message ends in the
        // resource name for id/content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
