/*
 * Binds the R.layout.dialog_gems_type picker layout to a ConstraintLayout root. Its fields are
 * cancel and top frames, a confirm text and a RecyclerView for the type list. inflate feeds its
 * root to bind. bind requires seven child IDs in order and throws a NullPointerException naming
 * the first one absent, so every field of a returned binding is set.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogGemsTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the FrameLayout with ID cancel.
     */
    @NonNull
    public final FrameLayout cancelLayout;

    /**
     * Holds the ShapeTextView with ID confirm.
     */
    @NonNull
    public final ShapeTextView confirmTextView;

    /**
     * Holds the FrameLayout with ID fl_top.
     */
    @NonNull
    public final FrameLayout topLayout;

    /**
     * Holds the RecyclerView with ID rv.
     */
    @NonNull
    public final RecyclerView typeRecyclerView;

    /**
     * Stores the references as passed; nothing here checks for null.
     */
    public DialogGemsTypeBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout cancelLayout,
                                  @NonNull ShapeTextView confirmTextView, @NonNull FrameLayout topLayout,
                                  @NonNull RecyclerView typeRecyclerView) {
        this.rootLayout = rootLayout;
        this.cancelLayout = cancelLayout;
        this.confirmTextView = confirmTextView;
        this.topLayout = topLayout;
        this.typeRecyclerView = typeRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogGemsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    /** Inflates a new view hierarchy from the specified xml resource. */
    @NonNull
    public static DialogGemsTypeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent; attaching, if
        // asked, is done next.
        View root = inflater.inflate(R.layout.dialog_gems_type, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGemsTypeBinding bind(@NonNull View rootView) {
        // Keeps the most recent lookup ID so the error can name the missing view.
        int id;
        // Falling out of this block by break leads to the throw; success returns from inside.
        missingId:
        {
            id = R.id.cancel;
            FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelLayout == null) {
                break missingId;
            }

            // cl_picker must exist although no field holds it.
            id = R.id.cl_picker;
            ShapeConstraintLayout clPicker = ViewBindings.findChildViewById(rootView, id);
            if (clPicker == null) {
                break missingId;
            }

            id = R.id.confirm;
            ShapeTextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
            if (confirmTextView == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // ll_bottom is also required and not kept.
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (typeRecyclerView == null) {
                break missingId;
            }

            // tv_cancel is required too, with no field of its own.
            id = R.id.tv_cancel;
            ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root is not a ConstraintLayout.
            return new DialogGemsTypeBinding((ConstraintLayout) rootView, cancelLayout, confirmTextView, topLayout,
                    typeRecyclerView);
        }
        // Example: if rv is missing, id is R.id.rv and the message names that resource; tv_cancel
        // is then never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
