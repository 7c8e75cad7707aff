/*
 * Wraps a ScrollView root with one required CrossPromoDrawerPlusAppListView child. bind finds the
 * child by id, then casts the root. The ids come from resources.R, not the application R class the
 * other bindings import.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromoDrawerPlusAppListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ContainerCrossPromotionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CrossPromoDrawerPlusAppListView promoList;

    private ContainerCrossPromotionBinding(@NonNull ScrollView rootView,
            @NonNull CrossPromoDrawerPlusAppListView promoList) {
        this.rootView = rootView;
        this.promoList = promoList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming promoList when that id is absent, before the root is ever
     * cast.
     */
    @NonNull
    public static ContainerCrossPromotionBinding bind(@NonNull View rootView) {
        int id = R.id.promoList;
        CrossPromoDrawerPlusAppListView promoList = ViewBindings.findChildViewById(rootView, id);
        if (promoList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the supplied root is not a ScrollView.
        return new ContainerCrossPromotionBinding((ScrollView) rootView, promoList);
    }
}
