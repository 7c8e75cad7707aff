/*
 * Binds a dialog body rooted at a FrameLayout holding one required EditText. bind finds the
 * EditText by id, throwing if it is absent, then casts the root and builds the instance.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class RedistTextInputDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText inputText;

    /**
     * Private, so an instance is obtainable only through bind after the input field has been
     * found.
     */
    private RedistTextInputDialogBinding(@NonNull FrameLayout rootView, @NonNull EditText inputText) {
        this.rootView = rootView;
        this.inputText = inputText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedistTextInputDialogBinding bind(@NonNull View rootView) {
        int id = R.id.inputText;
        EditText inputText = ViewBindings.findChildViewById(rootView, id);
        // The only failure path for a missing view: the message names the inputText resource.
        if (inputText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the given root is not a FrameLayout, but only after the
        // EditText is found.
        return new RedistTextInputDialogBinding((FrameLayout) rootView, inputText);
    }
}
