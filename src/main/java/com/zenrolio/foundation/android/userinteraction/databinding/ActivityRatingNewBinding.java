/*
 * Holds typed references to the views of a second rating layout rooted at a ConstraintLayout. It
 * has the same texts, images, five stars, Group, Guideline, divider, footer, Lottie animation and
 * RedistButton as the other rating binding, plus a FrameLayout and a label text, and no Flow. bind
 * is the only factory: it resolves every child by id in a fixed sequence, then builds the instance
 * through the private constructor, and getRoot returns the root that was bound. Each reference is
 * final and required.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrolio.foundation.android.components.RedistButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Nothing here is optional: a layout lacking any one of these ids cannot produce an instance at
 * all.
 */
public final class ActivityRatingNewBinding implements ViewBinding {
    /**
     * Private and read through getRoot; typed ConstraintLayout because bind casts the given view
     * to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * A FrameLayout child, so content placed into it is arranged by FrameLayout rules inside the
     * ConstraintLayout root.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Changing this Group's visibility affects every view it references in the layout, so callers
     * can toggle that set with one call.
     */
    @NonNull
    public final Group ratingGroup;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final RedistButton ratingButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView illustrationImage;

    /**
     * Star fields appear in declaration order second, fifth, first, fourth, third; bind and the
     * constructor use first through fifth, and declaration order changes nothing.
     */
    @NonNull
    public final ImageView starSecond;

    @NonNull
    public final ImageView starFifth;

    @NonNull
    public final ImageView starFirst;

    @NonNull
    public final ImageView starFourth;

    @NonNull
    public final ImageView starThird;

    /**
     * Private, with 19 parameters whose order matches the call in bind rather than the field
     * declarations. Adding or removing a view means editing the parameter list, the assignments
     * and that call in step, or arguments land in the wrong fields.
     */
    private ActivityRatingNewBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull RedistButton ratingButton, @NonNull ImageView illustrationImage,
            @NonNull TextView titleText, @NonNull LottieAnimationView animationView, @NonNull TextView subtitleText,
            @NonNull Guideline guideline, @NonNull ImageView iconImage, @NonNull TextView messageText,
            @NonNull FrameLayout contentFrame, @NonNull TextView labelText, @NonNull ImageView starFirst,
            @NonNull ImageView starSecond, @NonNull ImageView starThird, @NonNull ImageView starFourth,
            @NonNull ImageView starFifth, @NonNull Group ratingGroup, @NonNull View footerView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.ratingButton = ratingButton;
        this.illustrationImage = illustrationImage;
        this.titleText = titleText;
        this.animationView = animationView;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.contentFrame = contentFrame;
        this.labelText = labelText;
        this.starFirst = starFirst;
        this.starSecond = starSecond;
        this.starThird = starThird;
        this.starFourth = starFourth;
        this.starFifth = starFifth;
        this.ratingGroup = ratingGroup;
        this.footerView = footerView;
    }

    /**
     * Returns the exact view bind was given, cast to ConstraintLayout, as the ViewBinding contract
     * requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required id in turn, going one level deeper only when the previous view was
     * found, so it either returns a fully populated binding or throws. It throws
     * NullPointerException for the first absent id, or ClassCastException when a found view does
     * not match its declared local type.
     */
    @NonNull
    public static ActivityRatingNewBinding bind(@NonNull View rootView) {
        // Kept outside the nested ifs so the id of whichever lookup failed survives to the error
        // path.
        int id;
        id = R.id.dividerView;
        // findChildViewById searches rootView's descendants and returns null when nothing carries
        // this id.
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = R.id.ratingButton;
            RedistButton ratingButton = ViewBindings.findChildViewById(rootView, id);
            if (ratingButton != null) {
                id = R.id.illustrationImage;
                ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
                if (illustrationImage != null) {
                    id = R.id.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.animationView;
                        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
                        if (animationView != null) {
                            id = R.id.subtitleText;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = R.id.guideline;
                                Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                if (guideline != null) {
                                    id = R.id.iconImage;
                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                    if (iconImage != null) {
                                        id = R.id.messageText;
                                        TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                        if (messageText != null) {
                                            // The lookups for contentFrame and labelText sit
                                            // between messageText and the stars, so a layout
                                            // missing both reports contentFrame, the earlier one.
                                            id = R.id.contentFrame;
                                            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                                            if (contentFrame != null) {
                                                id = R.id.labelText;
                                                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                if (labelText != null) {
                                                    id = R.id.starFirst;
                                                    ImageView starFirst = ViewBindings.findChildViewById(rootView, id);
                                                    if (starFirst != null) {
                                                        id = R.id.starSecond;
                                                        ImageView starSecond = ViewBindings.findChildViewById(rootView, id);
                                                        if (starSecond != null) {
                                                            id = R.id.starThird;
                                                            ImageView starThird = ViewBindings.findChildViewById(rootView, id);
                                                            if (starThird != null) {
                                                                id = R.id.starFourth;
                                                                ImageView starFourth = ViewBindings.findChildViewById(rootView, id);
                                                                if (starFourth != null) {
                                                                    id = R.id.starFifth;
                                                                    ImageView starFifth = ViewBindings.findChildViewById(rootView, id);
                                                                    if (starFifth != null) {
                                                                        // ratingGroup is a helper, not a drawn view, but it
                                                                        // is still required here.
                                                                        id = R.id.ratingGroup;
                                                                        Group ratingGroup = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ratingGroup != null) {
                                                                            id = R.id.footerView;
                                                                            View footerView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (footerView != null) {
                                                                                // The root cast happens only after all children are
                                                                                // found, so a wrong root type surfaces only when
                                                                                // every child id resolves.
                                                                                return new ActivityRatingNewBinding((ConstraintLayout) rootView, dividerView, ratingButton, illustrationImage, titleText, animationView, subtitleText, guideline, iconImage, messageText, contentFrame, labelText, starFirst, starSecond, starThird, starFourth, starFifth, ratingGroup, footerView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything through messageText resolves but contentFrame does not, id still
        // equals R.id.contentFrame and the message names that resource as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a mismatched layout fails here at bind time instead of later at first use
        // of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
