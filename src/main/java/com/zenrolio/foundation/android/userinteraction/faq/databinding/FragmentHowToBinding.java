/*
 * Wraps the how-to fragment layout: a ScrollView root containing an included browse-all view, a
 * LinearLayout of categories and an included footer. bind finds each included view by id and hands
 * it to that layout's own binding class. As a result, browseAll and footer are nested bindings
 * rather than plain views. Lookups run browseAll, then categoriesContainer, then footer, and any
 * gap throws a NullPointerException with the missing id's name.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class FragmentHowToBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * A nested binding: browseAll.getRoot() is the TextView that ViewFaqBrowseAllBinding.bind cast
     * from the found view.
     */
    @NonNull
    public final ViewFaqBrowseAllBinding browseAll;

    @NonNull
    public final LinearLayout categoriesContainer;

    @NonNull
    public final ViewFaqFooterBinding footer;

    private FragmentHowToBinding(@NonNull ScrollView rootView, @NonNull ViewFaqBrowseAllBinding browseAll, @NonNull LinearLayout categoriesContainer, @NonNull ViewFaqFooterBinding footer) {
        this.rootView = rootView;
        this.browseAll = browseAll;
        this.categoriesContainer = categoriesContainer;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHowToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHowToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_how_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHowToBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.browseAll;
        View browseAllView = ViewBindings.findChildViewById(rootView, id);
        if (browseAllView != null) {
            // The included view is bound right after it is found. A wrong root type therefore
            // fails here with a ClassCastException, before categoriesContainer is looked up.
            ViewFaqBrowseAllBinding browseAll = ViewFaqBrowseAllBinding.bind(browseAllView);
            id = R.id.categoriesContainer;
            LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoriesContainer != null) {
                id = R.id.footer;
                View footerView = ViewBindings.findChildViewById(rootView, id);
                if (footerView != null) {
                    ViewFaqFooterBinding footer = ViewFaqFooterBinding.bind(footerView);
                    // The layout's top element must be a ScrollView for this cast to succeed.
                    return new FragmentHowToBinding((ScrollView) rootView, browseAll, categoriesContainer, footer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
