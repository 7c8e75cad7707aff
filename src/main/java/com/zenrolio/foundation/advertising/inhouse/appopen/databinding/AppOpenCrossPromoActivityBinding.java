/*
 * Holds typed references to the views of the app-open cross-promo layout. inflate builds the
 * layout and hands its root to bind. bind looks up every required child by id, throws at the first
 * one that is absent, and casts the root to AppOpenCrossPromoRootContainer. The binding then
 * exposes the children as final fields and the root through getRoot.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.zenrolio.foundation.advertising.inhouse.appopen.view.AppOpenCrossPromoRootContainer;

/**
 * Binding for app_open_cross_promo_activity: the promoted app's icon on top and the content below.
 */
public final class AppOpenCrossPromoActivityBinding implements ViewBinding {
    /**
     * Kept private and typed as the custom container, so getRoot returns it without a further
     * cast.
     */
    @NonNull
    private final AppOpenCrossPromoRootContainer rootView;

    /**
     * Every child field is set once in the constructor and is non-null, since bind creates a
     * binding only after finding all of them.
     */
    @NonNull
    public final ShapeableImageView appIcon;

    @NonNull
    public final TextView advertisementTextView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final LinearLayout crossPromoFeatures;

    @NonNull
    public final Button installButton;

    @NonNull
    public final LinearLayout continueLayout;

    @NonNull
    public final ImageView thisAppIcon;

    @NonNull
    public final TextView thisAppName;

    @NonNull
    public final TextView continueToApp;

    @NonNull
    public final ProgressBar progressIndicator;

    /**
     * Private, so bind and its checks are the only way to build a binding.
     */
    private AppOpenCrossPromoActivityBinding(@NonNull AppOpenCrossPromoRootContainer rootView,
            @NonNull ShapeableImageView appIcon,
            @NonNull TextView advertisementTextView,
            @NonNull TextView appName,
            @NonNull LinearLayout crossPromoFeatures,
            @NonNull Button installButton,
            @NonNull LinearLayout continueLayout,
            @NonNull ImageView thisAppIcon,
            @NonNull TextView thisAppName,
            @NonNull TextView continueToApp,
            @NonNull ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.advertisementTextView = advertisementTextView;
        this.appName = appName;
        this.crossPromoFeatures = crossPromoFeatures;
        this.installButton = installButton;
        this.continueLayout = continueLayout;
        this.thisAppIcon = thisAppIcon;
        this.thisAppName = thisAppName;
        this.continueToApp = continueToApp;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public AppOpenCrossPromoRootContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static AppOpenCrossPromoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, so the inflater returns the
        // layout's own root rather than the parent, while parent still supplies the layout params.
        View root = inflater.inflate(R.layout.app_open_cross_promo_activity, parent, false);
        // When true, parent must be non-null, and the root is added at the end of its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that is absent.
     */
    @NonNull
    public static AppOpenCrossPromoActivityBinding bind(@NonNull View rootView) {
        // One id variable is reused for each lookup, so the failing branch passes missing exactly
        // the id that was not found.
        int id;
        id = R.id.appIcon;
        // Searches the descendants of rootView, not rootView itself, and yields null when the view
        // is absent or rootView is not a ViewGroup.
        ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon == null) {
            return missing(rootView, id);
        }

        id = R.id.advertisementTextView;
        TextView advertisementTextView = ViewBindings.findChildViewById(rootView, id);
        if (advertisementTextView == null) {
            return missing(rootView, id);
        }

        id = R.id.appName;
        TextView appName = ViewBindings.findChildViewById(rootView, id);
        if (appName == null) {
            return missing(rootView, id);
        }

        id = R.id.crossPromoFeatures;
        LinearLayout crossPromoFeatures = ViewBindings.findChildViewById(rootView, id);
        if (crossPromoFeatures == null) {
            return missing(rootView, id);
        }

        id = R.id.installButton;
        Button installButton = ViewBindings.findChildViewById(rootView, id);
        if (installButton == null) {
            return missing(rootView, id);
        }

        id = R.id.continueLayout;
        LinearLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
        if (continueLayout == null) {
            return missing(rootView, id);
        }

        id = R.id.thisAppIcon;
        ImageView thisAppIcon = ViewBindings.findChildViewById(rootView, id);
        if (thisAppIcon == null) {
            return missing(rootView, id);
        }

        id = R.id.thisAppName;
        TextView thisAppName = ViewBindings.findChildViewById(rootView, id);
        if (thisAppName == null) {
            return missing(rootView, id);
        }

        id = R.id.continueToApp;
        TextView continueToApp = ViewBindings.findChildViewById(rootView, id);
        if (continueToApp == null) {
            return missing(rootView, id);
        }

        id = R.id.progressIndicator;
        ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator == null) {
            return missing(rootView, id);
        }

        // The cast throws ClassCastException if the layout root is any other view type.
        return new AppOpenCrossPromoActivityBinding((AppOpenCrossPromoRootContainer) rootView, appIcon, advertisementTextView, appName, crossPromoFeatures, installButton, continueLayout, thisAppIcon, thisAppName, continueToApp, progressIndicator);
    }

    /**
     * Always throws; its binding return type only lets bind write each failure as a return
     * statement.
     */
    private static AppOpenCrossPromoActivityBinding missing(View rootView, int id) {
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // view id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
