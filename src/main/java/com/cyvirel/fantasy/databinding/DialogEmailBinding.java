/*
 * Binds the email dialog layout, R.layout.dialog_email, under a FrameLayout root. The fields are
 * two edit texts, two images and two ShapeFrameLayouts. inflate hands its root to bind. bind
 * checks seven child IDs in order and throws at the first missing one, so every field of a
 * returned binding is non-null.
 */
package com.cyvirel.fantasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fantasychat.withai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class DialogEmailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Holds the ShapeFrameLayout with ID cl_save.
     */
    @NonNull
    public final ShapeFrameLayout saveLayout;

    /**
     * emailEditText and passwordEditText hold IDs et_email and et_password.
     */
    @NonNull
    public final ShapeEditText emailEditText;

    @NonNull
    public final ShapeEditText passwordEditText;

    @NonNull
    public final ImageView closeImage;

    /**
     * Holds the ImageView with ID iv_eyes.
     */
    @NonNull
    public final ImageView eyesImage;

    /**
     * Holds the ShapeFrameLayout with ID login_shadow.
     */
    @NonNull
    public final ShapeFrameLayout loginShadowLayout;

    /**
     * Stores the arguments as they are, with no null or tree checks.
     */
    public DialogEmailBinding(@NonNull FrameLayout rootLayout, @NonNull ShapeFrameLayout saveLayout,
                               @NonNull ShapeEditText emailEditText, @NonNull ShapeEditText passwordEditText,
                               @NonNull ImageView closeImage, @NonNull ImageView eyesImage,
                               @NonNull ShapeFrameLayout loginShadowLayout) {
        this.rootLayout = rootLayout;
        this.saveLayout = saveLayout;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.closeImage = closeImage;
        this.eyesImage = eyesImage;
        this.loginShadowLayout = loginShadowLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent LayoutParams are applied.
        return inflate(inflater, null, false);
    }

    /** Inflates a new view hierarchy from the specified xml resource. */
    @NonNull
    public static DialogEmailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent; attaching is
        // done below when asked.
        View root = inflater.inflate(R.layout.dialog_email, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEmailBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, which the throw uses to name the missing
        // view.
        int id;
        // Breaking out of this block skips the return and reaches the throw.
        missingId:
        {
            id = R.id.cl_save;
            ShapeFrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
            if (saveLayout == null) {
                break missingId;
            }

            id = R.id.et_email;
            ShapeEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.et_password;
            ShapeEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_eyes;
            ImageView eyesImage = ViewBindings.findChildViewById(rootView, id);
            if (eyesImage == null) {
                break missingId;
            }

            id = R.id.login_shadow;
            ShapeFrameLayout loginShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginShadowLayout == null) {
                break missingId;
            }

            // tv_login is checked and must be present, but the binding keeps no field for it.
            id = R.id.tv_login;
            ShapeButton tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new DialogEmailBinding((FrameLayout) rootView, saveLayout, emailEditText, passwordEditText,
                    closeImage, eyesImage, loginShadowLayout);
        }
        // Example: if login_shadow is missing, earlier lookups pass, id is R.id.login_shadow, and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
