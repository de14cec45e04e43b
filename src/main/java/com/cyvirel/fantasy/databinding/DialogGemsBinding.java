/*
 * Binds the gems dialog layout, R.layout.dialog_gems, under a FrameLayout root. The fields cover a
 * scroll layout, several shape containers, a Lottie animation view, a RecyclerView and three text
 * views. inflate always routes through bind. bind looks up nine child IDs in a fixed order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.cyvirel.fantasy_base.ui.RoundScrollLayout;

public final class DialogGemsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Holds the RoundScrollLayout with ID ad_layout.
     */
    @NonNull
    public final RoundScrollLayout adScrollLayout;

    /**
     * Holds the ShapeConstraintLayout with ID cl_ad.
     */
    @NonNull
    public final ShapeConstraintLayout adConstraintLayout;

    /**
     * Holds the ShapeFrameLayout with ID fl_ad_shadow.
     */
    @NonNull
    public final ShapeFrameLayout adShadowLayout;

    /**
     * Holds the LottieAnimationView with ID lottie_active.
     */
    @NonNull
    public final LottieAnimationView activeAnimationView;

    /**
     * Holds the RecyclerView with ID rv_gems.
     */
    @NonNull
    public final RecyclerView gemsRecyclerView;

    /**
     * adTextView, pointTextView and reportTextView hold IDs tv_ad, tv_point and tv_report.
     */
    @NonNull
    public final ShapeTextView adTextView;

    @NonNull
    public final ShapeTextView pointTextView;

    @NonNull
    public final ShapeTextView reportTextView;

    /**
     * Copies each reference into its field without validation; bind is what ensures they are
     * non-null.
     */
    public DialogGemsBinding(@NonNull FrameLayout rootLayout, @NonNull RoundScrollLayout adScrollLayout,
                              @NonNull ShapeConstraintLayout adConstraintLayout,
                              @NonNull ShapeFrameLayout adShadowLayout,
                              @NonNull LottieAnimationView activeAnimationView, @NonNull RecyclerView gemsRecyclerView,
                              @NonNull ShapeTextView adTextView, @NonNull ShapeTextView pointTextView,
                              @NonNull ShapeTextView reportTextView) {
        this.rootLayout = rootLayout;
        this.adScrollLayout = adScrollLayout;
        this.adConstraintLayout = adConstraintLayout;
        this.adShadowLayout = adShadowLayout;
        this.activeAnimationView = activeAnimationView;
        this.gemsRecyclerView = gemsRecyclerView;
        this.adTextView = adTextView;
        this.pointTextView = pointTextView;
        this.reportTextView = reportTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogGemsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    /** Inflates a new view hierarchy from the specified xml resource. */
    @NonNull
    public static DialogGemsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root instead of parent,
        // which bind needs as its root.
        View root = inflater.inflate(R.layout.dialog_gems, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGemsBinding bind(@NonNull View rootView) {
        // Records the ID under lookup, so the throw can report exactly which view is missing.
        int id;
        // A failed lookup breaks to the throw below; passing every check returns from inside the
        // block.
        missingId:
        {
            id = R.id.ad_layout;
            RoundScrollLayout adScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (adScrollLayout == null) {
                break missingId;
            }

            id = R.id.cl_ad;
            ShapeConstraintLayout adConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (adConstraintLayout == null) {
                break missingId;
            }

            id = R.id.fl_ad_shadow;
            ShapeFrameLayout adShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (adShadowLayout == null) {
                break missingId;
            }

            // iv_more must exist for the bind to succeed, though no field keeps it.
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.lottie_active;
            LottieAnimationView activeAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (activeAnimationView == null) {
                break missingId;
            }

            id = R.id.rv_gems;
            RecyclerView gemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (gemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            ShapeTextView adTextView = ViewBindings.findChildViewById(rootView, id);
            if (adTextView == null) {
                break missingId;
            }

            id = R.id.tv_point;
            ShapeTextView pointTextView = ViewBindings.findChildViewById(rootView, id);
            if (pointTextView == null) {
                break missingId;
            }

            id = R.id.tv_report;
            ShapeTextView reportTextView = ViewBindings.findChildViewById(rootView, id);
            if (reportTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a FrameLayout.
            return new DialogGemsBinding((FrameLayout) rootView, adScrollLayout, adConstraintLayout, adShadowLayout,
                    activeAnimationView, gemsRecyclerView, adTextView, pointTextView, reportTextView);
        }
        // Example: if ad_layout and cl_ad are found but fl_ad_shadow is not, id is
        // R.id.fl_ad_shadow and the message names it; later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
