/*
 * Binds the check-in dialog layout to typed view fields. inflate builds the tree from
 * R.layout.dialog_check_in and passes its root to bind. bind looks up each required child by ID
 * and hands the results to the constructor. A returned binding always has every field set, because
 * bind throws at the first ID it cannot find.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogCheckInBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the view getRoot returns; bind fills it by casting the view
     * it was given.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView titleImage;

    /**
     * Holds the LinearLayout with ID ll_ad.
     */
    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * These three fields hold the ShapeTextViews with IDs tv_ad, tv_get and tv_get_ad, in that
     * order.
     */
    @NonNull
    public final ShapeTextView adTextView;

    @NonNull
    public final ShapeTextView getTextView;

    @NonNull
    public final ShapeTextView getAdTextView;

    /**
     * Stores the views as given and checks nothing; only bind ensures they are non-null and come
     * from one tree.
     */
    public DialogCheckInBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeImage,
                                 @NonNull ImageView titleImage, @NonNull LinearLayout adLayout, @NonNull RecyclerView recyclerView,
                                 @NonNull ShapeTextView adTextView, @NonNull ShapeTextView getTextView,
                                 @NonNull ShapeTextView getAdTextView) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.titleImage = titleImage;
        this.adLayout = adLayout;
        this.recyclerView = recyclerView;
        this.adTextView = adTextView;
        this.getTextView = getTextView;
        this.getAdTextView = getAdTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root gets no LayoutParams from a parent and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    /** Inflates a new view hierarchy from the specified xml resource. */
    @NonNull
    public static DialogCheckInBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent; a
        // non-null parent still supplies the LayoutParams, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckInBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so after a break it names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below; reaching the end
        // of the block returns instead.
        missingId:
        {
            // cl_bottom must be present even though the binding keeps no field for it.
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.ll_ad;
            LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            ShapeTextView adTextView = ViewBindings.findChildViewById(rootView, id);
            if (adTextView == null) {
                break missingId;
            }

            id = R.id.tv_get;
            ShapeTextView getTextView = ViewBindings.findChildViewById(rootView, id);
            if (getTextView == null) {
                break missingId;
            }

            id = R.id.tv_get_ad;
            ShapeTextView getAdTextView = ViewBindings.findChildViewById(rootView, id);
            if (getAdTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new DialogCheckInBinding((ConstraintLayout) rootView, closeImage, titleImage, adLayout,
                    recyclerView, adTextView, getTextView, getAdTextView);
        }
        // Example: if iv_title is absent, id still holds R.id.iv_title, and getResourceName gives
        // a name in package:id/iv_title form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
