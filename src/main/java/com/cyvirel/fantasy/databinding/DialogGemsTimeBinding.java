/*
 * Binds the R.layout.dialog_gems_time picker layout to a ConstraintLayout root. Its fields are
 * cancel and top frames, a confirm text, a month wheel and a year wheel. inflate always ends in
 * bind. bind requires seven child IDs in order and throws a NullPointerException naming the first
 * missing one, so a returned binding is fully populated.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.time.SelectDateWheel;
import com.cyvirel.fantasy_base.ui.time.SelectMonthWheel;

public final class DialogGemsTimeBinding implements ViewBinding {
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
     * Holds the SelectMonthWheel with ID month_wheel.
     */
    @NonNull
    public final SelectMonthWheel monthWheel;

    /**
     * Holds the SelectDateWheel with ID year_wheel.
     */
    @NonNull
    public final SelectDateWheel yearWheel;

    /**
     * Assigns the views directly with no checks; only bind guarantees they are present.
     */
    public DialogGemsTimeBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout cancelLayout,
                                  @NonNull ShapeTextView confirmTextView, @NonNull FrameLayout topLayout,
                                  @NonNull SelectMonthWheel monthWheel, @NonNull SelectDateWheel yearWheel) {
        this.rootLayout = rootLayout;
        this.cancelLayout = cancelLayout;
        this.confirmTextView = confirmTextView;
        this.topLayout = topLayout;
        this.monthWheel = monthWheel;
        this.yearWheel = yearWheel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogGemsTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no parent LayoutParams are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    /** Inflates a new view hierarchy from the specified xml resource. */
    @NonNull
    public static DialogGemsTimeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, which bind casts, rather than
        // parent.
        View root = inflater.inflate(R.layout.dialog_gems_time, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGemsTimeBinding bind(@NonNull View rootView) {
        int id;
        // A miss on any lookup breaks here to the throw, with id still set to the missing view's
        // ID.
        missingId:
        {
            id = R.id.cancel;
            FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelLayout == null) {
                break missingId;
            }

            // cl_picker is required for the bind to succeed but is not stored.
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

            id = R.id.month_wheel;
            SelectMonthWheel monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            // tv_cancel is likewise required but kept in no field.
            id = R.id.tv_cancel;
            ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.year_wheel;
            SelectDateWheel yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogGemsTimeBinding((ConstraintLayout) rootView, cancelLayout, confirmTextView, topLayout,
                    monthWheel, yearWheel);
        }
        // Example: if month_wheel is missing, id is R.id.month_wheel, and tv_cancel and year_wheel
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
