/*
 * Binds a TabLayout and a ViewPager2 from a feature-carousel layout so they can be used as fields.
 * bind looks up tabLayout, then viewPager, and throws naming whichever is missing first, so a
 * returned binding holds both.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ViewStandardFeaturesCarouselBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ViewStandardFeaturesCarouselBinding(
            @NonNull final View rootView,
            @NonNull final TabLayout tabLayout,
            @NonNull final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewStandardFeaturesCarouselBinding bind(@NonNull final View rootView) {

        // Kept in id so that a failed lookup reports the right view; with tabLayout missing,
        // viewPager is never looked up.
        int id = R.id.tabLayout;

        final var tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);

        if (tabLayout != null) {

            id = R.id.viewPager;

            final var viewPager = (ViewPager2)ViewBindings.findChildViewById(rootView, id);

            if (viewPager != null) {

                // Reached only when both views exist; the two are stored separately and are not
                // connected to each other here.
                return new ViewStandardFeaturesCarouselBinding(rootView, tabLayout, viewPager);
            }
        }

        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
