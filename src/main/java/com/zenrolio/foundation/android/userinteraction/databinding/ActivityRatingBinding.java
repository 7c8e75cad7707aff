/*
 * Holds typed references to the views of a rating screen whose root is a ConstraintLayout. The
 * views are a Lottie animation, title, subtitle and message texts, icon and illustration images,
 * five star images, a Flow, a Group, a Guideline, divider and footer views, and a RedistButton. An
 * instance comes only from bind, which finds each required child by resource id and passes them
 * all to the private constructor. getRoot hands back that same root, so the binding stays tied to
 * the one view tree it was built from.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrolio.foundation.android.components.RedistButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Every field is final and non-null, so callers reach views directly without their own
 * findViewById calls or null checks.
 */
public final class ActivityRatingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its static type is ConstraintLayout because
     * bind casts the incoming view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Guideline, Group and Flow are ConstraintLayout helpers rather than drawn content, yet bind
     * treats each as required like any other view.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
     * one call here can show or hide that whole set.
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
    public final TextView subtitleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView illustrationImage;

    /**
     * Flow is a virtual layout helper whose referenced ids live in the layout, not in this class,
     * so reordering views is a layout change.
     */
    @NonNull
    public final Flow starFlow;

    /**
     * The star fields are declared out of numeric order, which has no effect; bind looks them up
     * first through fifth and the constructor assigns them by name.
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
     * Private so the only way in is bind, which has already checked every argument for null. The
     * parameter order differs from the field order, so a new view must be added to the parameter
     * list, the assignments and the call in bind together.
     */
    private ActivityRatingBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull RedistButton ratingButton, @NonNull ImageView illustrationImage,
            @NonNull TextView titleText, @NonNull LottieAnimationView animationView, @NonNull TextView subtitleText,
            @NonNull Guideline guideline, @NonNull ImageView iconImage, @NonNull TextView messageText,
            @NonNull ImageView starFirst, @NonNull ImageView starSecond, @NonNull ImageView starThird,
            @NonNull ImageView starFourth, @NonNull ImageView starFifth, @NonNull Group ratingGroup,
            @NonNull Flow starFlow, @NonNull View footerView) {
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
        this.starFirst = starFirst;
        this.starSecond = starSecond;
        this.starThird = starThird;
        this.starFourth = starFourth;
        this.starFifth = starFifth;
        this.ratingGroup = ratingGroup;
        this.starFlow = starFlow;
        this.footerView = footerView;
    }

    /**
     * Covariant override of the ViewBinding contract, so callers get a ConstraintLayout without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Tries each required id in a fixed order and enters the next if only when the previous lookup
     * succeeded, so the first missing view stops the chain. A found view of the wrong class throws
     * ClassCastException at its assignment, because the lookup's generic result is cast to the
     * declared local type.
     */
    @NonNull
    public static ActivityRatingBinding bind(@NonNull View rootView) {
        // Declared outside the nested chain so that, after a failed lookup, it still holds the id
        // that failed and can be reported below.
        int id;
        id = R.id.dividerView;
        // ViewBindings.findChildViewById searches the descendants of rootView and yields null when
        // no view with this id exists.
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
                                // A Guideline draws nothing, yet a layout without it still makes
                                // bind throw.
                                Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                if (guideline != null) {
                                    id = R.id.iconImage;
                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                    if (iconImage != null) {
                                        id = R.id.messageText;
                                        TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                        if (messageText != null) {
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
                                                                id = R.id.ratingGroup;
                                                                Group ratingGroup = ViewBindings.findChildViewById(rootView, id);
                                                                if (ratingGroup != null) {
                                                                    id = R.id.starFlow;
                                                                    Flow starFlow = ViewBindings.findChildViewById(rootView, id);
                                                                    if (starFlow != null) {
                                                                        id = R.id.footerView;
                                                                        View footerView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (footerView != null) {
                                                                            // rootView is cast only here, after every child has
                                                                            // been found, so missing children are reported
                                                                            // before a root of the wrong type would raise
                                                                            // ClassCastException.
                                                                            return new ActivityRatingBinding((ConstraintLayout) rootView, dividerView, ratingButton, illustrationImage, titleText, animationView, subtitleText, guideline, iconImage, messageText, starFirst, starSecond, starThird, starFourth, starFifth, ratingGroup, starFlow, footerView);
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
        // Example: if dividerView and ratingButton are found but illustrationImage is not, id
        // stays R.id.illustrationImage and getResourceName returns its full package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers are not forced to handle it; a layout
        // without one of these ids fails at bind time, not at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
