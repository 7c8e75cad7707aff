/*
 * Shows only the help category flagged as popular, in the same how-to layout that the list screen
 * uses. When the view is created, it takes the first popular category from the base class's screen
 * config and hands it to setupCategories as a one-item list. It also makes the browse-all entry
 * trigger feedback and report a FeedbackClicked action to a HowToViewModel shared across the
 * activity, then wires the footer.
 */
package howto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentHowToBinding;
import com.zenrolio.foundation.android.userinteraction.faq.view.FaqStateSelectorTextView;

import java.util.Collections;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import viewbinding.FragmentViewBinder;
import viewbinding.ViewBindingDelegatesKt;

import viewmodel.HowToAction;
import viewmodel.HowToViewModel;

public final class HowToPopularFragment extends HowToBaseFragment {

    static final KProperty<?>[] bindingDelegates = {Reflection.property1(new PropertyReference1Impl(HowToPopularFragment.class, "binding",
            "getBinding()Lcom/zenrolio/foundation/android/userinteraction/faq/databinding/FragmentHowToBinding;", 0))};

    public static final Companion Companion = new Companion();

    private final ReadOnlyProperty bindingDelegate;
    private final Lazy viewModelDelegate;

    public HowToPopularFragment() {
        super(R.layout.fragment_how_to);
        // Uses the same binding delegate as the list screen: FragmentViewBinder's bind turns the
        // fragment's view into a FragmentHowToBinding.
        this.bindingDelegate = ViewBindingDelegatesKt.fragmentViewBinding(this, new FragmentViewBinder<>(FragmentHowToBinding.class)::bind);
        // The view model is scoped to the hosting activity
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HowToViewModel.class),
                () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelCreationExtras(),
                () -> requireActivity().getDefaultViewModelProviderFactory());
    }

    /**
     * Calls triggerFeedback first and then sends HowToAction.FeedbackClicked to the shared view
     * model. The view argument is not used.
     */
    private static final void onFeedbackClicked(HowToPopularFragment howToPopularFragment, View view) {
        howToPopularFragment.triggerFeedback();
        howToPopularFragment.getViewModel().handleAction(HowToAction.FeedbackClicked.INSTANCE);
    }

    private final void showPopularCategory() {
        HowToCategory popularCategory = null;
        for (HowToCategory category : getScreenConfig().getCategories()) {
            if (category.isPopular()) {
                popularCategory = category;
                // The loop stops at the first match, so if several categories are popular only the
                // earliest in the config is shown.
                break;
            }
        }
        // Throws NullPointerException when no category is popular, so the screen config must hold
        // at least one.
        Objects.requireNonNull(popularCategory);
        ScrollView root = getBinding().getRoot();
        LinearLayout categoriesContainer = getBinding().categoriesContainer;

        // Wrapping the single category in a list lets it be drawn by the same setupCategories that
        // the list screen uses.
        setupCategories(root, categoriesContainer, Collections.singletonList(popularCategory));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPopularCategory();
        // The lambda captures this fragment and passes the clicked view on to the static handler.
        getBinding().browseAll.getRoot().setOnClickListener(clickedView -> onFeedbackClicked(this, clickedView));
        FaqStateSelectorTextView root = getBinding().footer.getRoot();
        setupFooter(root);
    }

    private final FragmentHowToBinding getBinding() {
        return (FragmentHowToBinding) bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    private final HowToViewModel getViewModel() {
        return (HowToViewModel) viewModelDelegate.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public final HowToPopularFragment newInstance() {
            return new HowToPopularFragment();
        }
    }
}
