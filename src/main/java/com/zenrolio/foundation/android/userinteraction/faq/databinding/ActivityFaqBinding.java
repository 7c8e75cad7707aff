/*
 * Wraps the FAQ activity layout: a LinearLayout root holding a toolbar and a fragment container.
 * The one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * the layout, optionally attaches it, and hands the root to bind. bind looks up the toolbar and
 * then the container, and throws naming the first one it cannot find.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FragmentContainerView container;

    private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params. The attaching is done by hand next, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress: if the toolbar is found but the container is not, the
        // message names R.id.container.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                return new ActivityFaqBinding((LinearLayout) rootView, toolbar, container);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
