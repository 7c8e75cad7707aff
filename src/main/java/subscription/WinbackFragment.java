/*
 * Shows a win-back subscription offer screen. Once the view exists, it fills a feature carousel
 * and a price label from the SubscriptionConfig argument, then waits for an "RC_PRICES_READY"
 * fragment result that carries offerings, discount offerings and a discount percentage. That
 * result, and each later plan pick, goes through showSelectedProduct, which records the product
 * and rewrites the trial and discount texts with bold, theme-colored spans. A purchase tap reports
 * the selected product as an "RC_PURCHASE" result, and toolbar navigation logs a close event and
 * leaves the screen. Factory.newInstance stores the config, which onViewCreated reads at once.
 */
package subscription;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.FeaturesCarousel;
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionWinbackBinding;
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.WinBackConfig;
import com.zenrolio.foundation.applicationmanagement.market.Product;

import kotlin.properties.ReadOnlyProperty;
import kotlin.properties.ReadWriteProperty;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.TuplesKt;
import kotlin.Unit;

import app.resources.SubscriptionAttrs;
import app.resources.SubscriptionLayouts;
import app.resources.SubscriptionPlurals;
import app.resources.SubscriptionStrings;

import app.logging.Log2;
import app.subscription.SubscriptionTextFormatter;

import app.events.SubscriptionEvents;
import app.args.FragmentArgumentDelegate;
import viewbinding.FragmentViewBinder;
import viewbinding.ViewBindingDelegatesKt;
import android.text.style.TypefaceSpan;
import feedback.ClickFeedback;
import kotlin.reflect.KProperty;
import theme.ThemeColorsKt;

public final class WinbackFragment extends BaseSubscriptionFragment {

    /**
     * Property descriptors passed to the delegates: index 0 is binding and index 1 is config, and
     * getConfig, setConfig and requireBinding depend on that order.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(WinbackFragment.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/FragmentSubscriptionWinbackBinding;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(WinbackFragment.class, "config", "getConfig()Lcom/zenrolio/foundation/android/userinteraction/subscription/model/SubscriptionConfig;", 0))
    };

    /**
     * Holds newInstance; the marker argument only selects its public constructor.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Creates the view binding from the fragment through FragmentViewBinder, wrapped in
     * BindingFunction.
     */
    private final ReadOnlyProperty bindingDelegate = ViewBindingDelegatesKt.fragmentViewBinding(this, new BindingFunction(new FragmentViewBinder(FragmentSubscriptionWinbackBinding.class)));
    /**
     * Backs getConfig and setConfig; newInstance writes through it before the fragment is
     * attached.
     */
    private final ReadWriteProperty configDelegate = new FragmentArgumentDelegate<SubscriptionConfig>(null).provideDelegate(this, propertyDelegates[1]);

    /**
     * Both lists start empty and only PricesReadyListener replaces them. discount is 0 until then
     * and feeds buildPriceText, while selectedProduct stays null until showSelectedProduct first
     * runs.
     */
    private List offerings;
    private List discountOfferings;
    private int discount;
    private Product selectedProduct;
    /**
     * Configured in onViewCreated and played before a purchase result is sent and before the
     * screen closes.
     */
    private final ClickFeedback feedbackControl;

    public WinbackFragment() {
        super(SubscriptionLayouts.fragmentWinback);
        offerings = java.util.Collections.emptyList();
        discountOfferings = java.util.Collections.emptyList();
        feedbackControl = new ClickFeedback();
    }

    /**
     * Returns the trial plural text with the whole string bold and the formatted count in the
     * theme's primary color. Bold means weight 800 of the theme's font, or of the default
     * typeface. The count is formatted with NumberFormat, so it must appear in the plural text in
     * the same locale form, for example 1000 as "1,000".
     */
    private final CharSequence buildDiscountText(int count) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Object[] objectArr;

        String discountNumber = NumberFormat.getInstance().format(Integer.valueOf(count));
        int plurals = SubscriptionPlurals.trial;
        objectArr = new Object[]{Integer.valueOf(count)};
        String tracialPluralText = getResources().getQuantityString(plurals, count, Arrays.copyOf(objectArr, objectArr.length));
        Intrinsics.checkNotNullExpressionValue(tracialPluralText, "getQuantityString(...)");
        Intrinsics.checkNotNull(discountNumber);
        // start uses the first match and end the last, so a count printed twice colors everything
        // between the two. Example: count 7 with "Get 7 days free" gives start 4 and end 5, which
        // splits the text into "Get ", "7" and " days free". If the count is absent, start is -1
        // and substring throws.
        int start = tracialPluralText.indexOf(discountNumber);
        int end = tracialPluralText.lastIndexOf(discountNumber) + discountNumber.length();
        TypedValue typedValue = new TypedValue();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        int bodyTypefaceResId = resolveResourceId(requireContext, android.R.attr.fontFamily, typedValue);
        Typeface bodyTypeface;
        // A theme fontFamily that resolves to a font resource must load, or IllegalStateException
        // is thrown; with no such attribute the default typeface is used.
        if (bodyTypefaceResId != 0) {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            bodyTypeface = ResourcesCompat.getFont(requireContext2, bodyTypefaceResId);
            if (bodyTypeface == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
        } else {
            bodyTypeface = Typeface.DEFAULT;
        }
        Typeface boldBodyTypeface = TypefaceCompat.create(requireContext(), bodyTypeface, 800, false);

        TypefaceSpan boldSpan = new TypefaceSpan(boldBodyTypeface);
        // The builder is still empty, so the bold span later runs from 0 over the whole text.
        int startSpan = spannableStringBuilder.length();
        String textBeforeDiscount = tracialPluralText.substring(0, start);
        Intrinsics.checkNotNullExpressionValue(textBeforeDiscount, "this as java.lang.String…ing(startIndex, endIndex)");
        spannableStringBuilder.append(textBeforeDiscount);

        int colorPrimary = SubscriptionAttrs.colorPrimary;
        TypedValue typedValue2 = new TypedValue();
        Context requireContext3 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
        int primaryColor = ThemeColorsKt.resolveColor(requireContext3, colorPrimary);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(primaryColor);
        int startPrimaryColor = spannableStringBuilder.length();
        String discountLabel = tracialPluralText.substring(start, end);
        Intrinsics.checkNotNullExpressionValue(discountLabel, "this as java.lang.String…ing(startIndex, endIndex)");
        spannableStringBuilder.append(discountLabel);
        // The color span covers only the count appended just above.
        spannableStringBuilder.setSpan(colorSpan, startPrimaryColor, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        String textAfterDiscount = tracialPluralText.substring(end);
        Intrinsics.checkNotNullExpressionValue(textAfterDiscount, "this as java.lang.String).substring(startIndex)");
        spannableStringBuilder.append(textAfterDiscount);

        spannableStringBuilder.setSpan(boldSpan, startSpan, spannableStringBuilder.length(), 17);

        return new SpannedString(spannableStringBuilder);
    }

    /**
     * Builds the discount text the same way as buildDiscountText, but from the discount field
     * instead of a trial count; that field stays 0 until prices arrive.
     */
    private final CharSequence buildPriceText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String discountNumber = NumberFormat.getInstance().format(Integer.valueOf(discount));
        String text = getString(SubscriptionStrings.discount, Integer.valueOf(discount));
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        // Some locales place the sign before the number, so if "N%" is absent the code assumes
        // "%N". Example: discount 50 with "Save 50% now" selects "50%", giving start 5 and end 8.
        // If neither form occurs, indexOf returns -1 and substring throws.
        String discountText = text.contains(discountNumber + "%") ? discountNumber + '%' : '%' + discountNumber;
        int start = text.indexOf(discountText);
        int end = text.lastIndexOf(discountText) + discountText.length();
        TypedValue typedValue = new TypedValue();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        int bodyTypefaceResId = resolveResourceId(requireContext, android.R.attr.fontFamily, typedValue);
        Typeface bodyTypeface;
        if (bodyTypefaceResId != 0) {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            bodyTypeface = ResourcesCompat.getFont(requireContext2, bodyTypefaceResId);
            if (bodyTypeface == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
        } else {
            bodyTypeface = Typeface.DEFAULT;
        }
        Typeface boldBodyTypeface = TypefaceCompat.create(requireContext(), bodyTypeface, 800, false);

        TypefaceSpan boldSpan = new TypefaceSpan(boldBodyTypeface);
        int startSpan = spannableStringBuilder.length();
        String textBeforeDiscount = text.substring(0, start);
        Intrinsics.checkNotNullExpressionValue(textBeforeDiscount, "this as java.lang.String…ing(startIndex, endIndex)");
        spannableStringBuilder.append(textBeforeDiscount);

        int colorPrimary = SubscriptionAttrs.colorPrimary;
        TypedValue typedValue2 = new TypedValue();
        Context requireContext3 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
        int primaryColor = ThemeColorsKt.resolveColor(requireContext3, colorPrimary);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(primaryColor);
        int startPrimaryColor = spannableStringBuilder.length();
        String discountLabel = text.substring(start, end);
        Intrinsics.checkNotNullExpressionValue(discountLabel, "this as java.lang.String…ing(startIndex, endIndex)");
        spannableStringBuilder.append(discountLabel);
        spannableStringBuilder.setSpan(colorSpan, startPrimaryColor, spannableStringBuilder.length(), 17);

        String textAfterDiscount = text.substring(end);
        Intrinsics.checkNotNullExpressionValue(textAfterDiscount, "this as java.lang.String).substring(startIndex)");
        spannableStringBuilder.append(textAfterDiscount);

        spannableStringBuilder.setSpan(boldSpan, startSpan, spannableStringBuilder.length(), 17);

        return new SpannedString(spannableStringBuilder);
    }

    /** The theme's resource for the attribute, or 0 when the theme sets none. */
    private static int resolveResourceId(Context context, int attr, TypedValue typedValue) {
        return context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue.resourceId : 0;
    }

    /**
     * Plays the click feedback, then leaves through the activity's back handling, which pops or
     * finishes as that activity decides.
     */
    private final void closeScreen() {
        feedbackControl.perform();
        requireActivity().onBackPressed();
    }

    private final FragmentSubscriptionWinbackBinding requireBinding() {
        return (FragmentSubscriptionWinbackBinding) bindingDelegate.getValue(this, propertyDelegates[0]);
    }

    private final SubscriptionConfig getConfig() {
        return (SubscriptionConfig) configDelegate.getValue(this, propertyDelegates[1]);
    }

    private final void setConfig(SubscriptionConfig config) {
        configDelegate.setValue(this, propertyDelegates[1], config);
    }

    /**
     * Records the product first, then finds its entry in discountOfferings to show its trial count
     * and refresh the discount text. The price text depends only on discount, not on the product.
     * A product missing from discountOfferings throws NoSuchElementException after selectedProduct
     * has already changed.
     */
    private final void showSelectedProduct(Product product) {
        selectedProduct = product;
        TextView discountText = requireBinding().discountText;

        Iterator<ProductOffering> iterator = discountOfferings.iterator();
        while (iterator.hasNext()) {
            ProductOffering offering = iterator.next();
            if (Intrinsics.areEqual(offering.getProduct(), product)) {
                discountText.setText(buildDiscountText(offering.getTrial()));
                requireBinding().priceText.setText(buildPriceText());
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Routes plan picks to showSelectedProduct and purchase taps to onPurchaseClicked, then hands
     * the button to the inherited resetPurchaseButtonDelayed.
     */
    private final void setupPurchaseButton() {
        requireBinding().planSelector.setOnPlanSelectedListener(new PlanSelectedListener());

        requireBinding().purchaseButton.setOnClickListener(view -> {
            onPurchaseClicked(WinbackFragment.this, view);
        });

        RedistButton purchaseButton = requireBinding().purchaseButton;
        Intrinsics.checkNotNullExpressionValue(purchaseButton, "purchaseButton");
        resetPurchaseButtonDelayed(purchaseButton);
    }

    private static final void onPurchaseClicked(WinbackFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        fragment.feedbackControl.perform();

        // Reports the choice to whoever listens for "RC_PURCHASE"; before any prices arrive,
        // selectedProduct is null and the bundle carries null.
        FragmentKt.setFragmentResult(fragment, "RC_PURCHASE", BundleKt.bundleOf(TuplesKt.to("KEY_SELECTED_PRODUCT", fragment.selectedProduct)));
    }

    /**
     * Fills the screen from config; a missing win-back config throws at checkNotNull before any
     * listener is attached.
     */
    private final void setupViews() {
        FragmentSubscriptionWinbackBinding binding = requireBinding();

        FeaturesCarousel featuresCarousel = binding.featuresCarousel;
        WinBackConfig winBackConfig = getConfig().getWinBackConfig();
        Intrinsics.checkNotNull(winBackConfig);
        featuresCarousel.setItems(winBackConfig.getFeaturesResIds());

        setupPurchaseButton();

        binding.toolbar.setNavigationOnClickListener(view -> {
            onNavigationClicked(WinbackFragment.this, view);
        });

        // The price label comes from the config alone, so it is set before any prices arrive.
        binding.subscriptionInfo.setText(SubscriptionTextFormatter.buildPriceLabel(requireContext(), getConfig()));
    }

    private static final void onNavigationClicked(WinbackFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The close event is logged before leaving, so placement and analytics type are read while
        // the fragment is still attached.
        Log2.logEvent(SubscriptionEvents.createCloseEvent(fragment.getConfig().getPlacement(), fragment.getConfig().getAnalyticsType()));

        fragment.closeScreen();
    }

    /**
     * The listener is tied to this fragment's lifecycle, so results reach PricesReadyListener only
     * while the fragment is at least started.
     */
    private final void registerPricesListener() {
        FragmentKt.setFragmentResultListener(this, "RC_PRICES_READY", new PricesReadyListener());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Feedback is configured from config first. The views are set up before the prices
        // listener is registered, because a delivered result writes into the binding and the plan
        // selector.
        feedbackControl.configure(getConfig().isVibrationEnabled(), getConfig().isSoundEnabled());

        setupViews();
        registerPricesListener();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sets config through the argument delegate before returning, so onViewCreated can read
         * it.
         */
        public final WinbackFragment newInstance(SubscriptionConfig config) {
            Intrinsics.checkNotNullParameter(config, "config");
            WinbackFragment fragment = new WinbackFragment();
            fragment.setConfig(config);
            return fragment;
        }
    }

    final class PricesReadyListener extends Lambda implements Function2 {
        PricesReadyListener() {
            super(2);
        }

        /**
         * Both offering lists are required, and each missing one throws IllegalStateException; a
         * missing KEY_DISCOUNT reads as 0. offerings is stored before the second list is checked.
         * The second discount offering, at index 1, is selected first, so fewer than two entries
         * throw IndexOutOfBoundsException; the plan selector then receives both lists.
         */
        public final void invoke(String requestKey, Bundle bundle) {
            Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            ArrayList offeringList = BundleCompat.getParcelableArrayList(bundle, "KEY_OFFERINGS", ProductOffering.class);
            if (offeringList == null) {
                String message = "Bundle does not contain an ArrayList<" + ProductOffering.class.getSimpleName() + "> value with the key: KEY_OFFERINGS.";
                throw new IllegalStateException(message.toString());
            } else {
                offerings = offeringList;
                ArrayList discountOfferingList = BundleCompat.getParcelableArrayList(bundle, "KEY_DISCOUNT_OFFERINGS", ProductOffering.class);
                if (discountOfferingList == null) {
                    String message = "Bundle does not contain an ArrayList<" + ProductOffering.class.getSimpleName() + "> value with the key: KEY_DISCOUNT_OFFERINGS.";
                    throw new IllegalStateException(message.toString());
                } else {
                    discountOfferings = discountOfferingList;
                    discount = bundle.getInt("KEY_DISCOUNT");
                    showSelectedProduct(((ProductOffering) discountOfferings.get(1)).getProduct());
                    requireBinding().planSelector.updateOfferings(offerings, discountOfferings);
                }
            }
        }

        @Override
        public Object invoke(Object requestKey, Object bundle) {
            invoke((String) requestKey, (Bundle) bundle);
            return Unit.INSTANCE;
        }
    }

    final class PlanSelectedListener extends Lambda implements Function1 {

        PlanSelectedListener() {
            super(1);
        }

        /**
         * Each plan pick re-renders the texts for that product, which must be present in
         * discountOfferings.
         */
        public final void invoke(ProductOffering productOffering) {
            Intrinsics.checkNotNullParameter(productOffering, "productOffering");

            showSelectedProduct(productOffering.getProduct());
        }

        @Override
        public Object invoke(Object p) {
            invoke((ProductOffering) p);
            return Unit.INSTANCE;
        }
    }
}
