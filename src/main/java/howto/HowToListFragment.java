/*
 * Shows every help category that is not flagged as popular, using the how-to layout and reaching
 * its views through a view-binding delegate. After the base class's onViewCreated runs, it passes
 * the filtered categories to the inherited setupCategories. It then hides the browse-all entry and
 * wires the footer through setupFooter.
 */
package howto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentHowToBinding;
import com.zenrolio.foundation.android.userinteraction.faq.view.FaqStateSelectorTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import viewbinding.FragmentViewBinder;
import viewbinding.ViewBindingDelegatesKt;

public final class HowToListFragment extends HowToBaseFragment {

    /**
     * Describes the binding property so that getBinding can pass it to the delegate's getValue as
     * the property key.
     */
    static final KProperty<?>[] bindingDelegates = {Reflection.property1(new PropertyReference1Impl(HowToListFragment.class, "binding",
            "getBinding()Lcom/zenrolio/foundation/android/userinteraction/faq/databinding/FragmentHowToBinding;", 0))};

    public static final Companion Companion = new Companion();

    private final ReadOnlyProperty bindingDelegate;

    public HowToListFragment() {
        super(R.layout.fragment_how_to);
        // Builds a delegate that turns the fragment's view into a FragmentHowToBinding through
        // FragmentViewBinder's bind.
        this.bindingDelegate = ViewBindingDelegatesKt.fragmentViewBinding(this, new FragmentViewBinder<>(FragmentHowToBinding.class)::bind);
    }

    private final void populateCategories() {
        ScrollView root = getBinding().getRoot();
        LinearLayout categoriesContainer = getBinding().categoriesContainer;

        // Only the categories that are not marked as popular
        List<HowToCategory> categories = new ArrayList<>();
        for (HowToCategory category : getScreenConfig().getCategories()) {
            if (!category.isPopular()) {
                categories.add(category);
            }
        }
        // The categories keep their order from the screen config. If every category is popular, an
        // empty list is passed on.
        setupCategories(root, categoriesContainer, categories);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calls the base class before this fragment touches any of its views.
        super.onViewCreated(view, savedInstanceState);
        populateCategories();
        // The list screen has no browse-all entry, so the shared layout's entry is removed from
        // view and takes up no space.
        getBinding().browseAll.getRoot().setVisibility(View.GONE);
        FaqStateSelectorTextView root = getBinding().footer.getRoot();
        setupFooter(root);
    }

    private final FragmentHowToBinding getBinding() {
        return (FragmentHowToBinding) bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    public static final class Companion {
        private Companion() {
        }

        public final HowToListFragment newInstance() {
            return new HowToListFragment();
        }
    }
}
