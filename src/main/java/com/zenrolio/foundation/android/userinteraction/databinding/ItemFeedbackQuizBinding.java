/*
 * Binds a layout whose root is itself a RadioButtonRedist, so there are no child lookups and no
 * resource ids. The root is stored twice, and getRoot and optionButton give back the same button.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.component.RadioButtonRedist;

import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackQuizBinding implements ViewBinding {
    @NonNull
    private final RadioButtonRedist rootButton;

    @NonNull
    public final RadioButtonRedist optionButton;

    /**
     * Both parameters receive the same object from bind.
     */
    private ItemFeedbackQuizBinding(@NonNull RadioButtonRedist rootButton,
            @NonNull RadioButtonRedist optionButton) {
        this.rootButton = rootButton;
        this.optionButton = optionButton;
    }

    @Override
    @NonNull
    public RadioButtonRedist getRoot() {
        return rootButton;
    }

    /**
     * Throws NullPointerException with message "rootView" on null input, and ClassCastException if
     * the view is not a RadioButtonRedist.
     */
    @NonNull
    public static ItemFeedbackQuizBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RadioButtonRedist optionButton = (RadioButtonRedist) rootView;
        return new ItemFeedbackQuizBinding(optionButton, optionButton);
    }
}
