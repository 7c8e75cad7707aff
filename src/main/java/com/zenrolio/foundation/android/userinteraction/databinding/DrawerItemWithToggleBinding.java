/*
 * Binds a drawer row holding a title TextView and a SwitchCompat. bind finds both by id and passes
 * them with the root to the private constructor, and getRoot returns that root.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class DrawerItemWithToggleBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind never casts it and any root view class is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final TextView titleText;

    private DrawerItemWithToggleBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull SwitchCompat toggleSwitch) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerItemWithToggleBinding bind(@NonNull View rootView) {
        // The title is read from R.id.itemTitleText, not an id named like the field, and it is
        // checked before the switch.
        int id = R.id.itemTitleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.toggleSwitch;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch != null) {
                // No cast of rootView is needed, since the field type is View.
                return new DrawerItemWithToggleBinding(rootView, titleText, toggleSwitch);
            }
        }
        // Names whichever of the two ids failed, because id was updated just before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
