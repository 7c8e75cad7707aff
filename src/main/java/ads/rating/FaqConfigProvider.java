/*
 * Builds the FAQ screen configuration for the app through a Kotlin-style builder DSL.
 * createFaqConfig hands a FaqConfigBuilder, which captures the context and version tag, to
 * FaqConfigDsl.faqConfig. Each nested class is one builder step: it receives a scope object, fills
 * it with string and style resource ids, and hands the next step's shared INSTANCE to the matching
 * scope method. The steps form a tree: screens, then main, how-to, issues and features, then the
 * categories, problem lists and individual entries. PurchaseCheck is the one step that returns a
 * value, by querying billing state whenever it is invoked.
 */
package ads.rating;

import android.content.Context;

import app.billing.BillingManager;
import app.core.AppFlavor;
import app.core.StringResources;
import app.core.StyleResources;
import app.core.ThemeManager;

import bh.a_2;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig;
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenAction;

import faqconfig.FaqConfigDsl;
import faqconfig.FaqConfigScope;
import faqfeatures.FeaturesScope;
import faqhowto.CategoriesScope;
import faqhowto.HowToScope;
import faqhowto.ProblemListScope;
import faqhowto.ProblemScope;
import faqissues.IssueListScope;
import faqissues.IssueScope;
import faqissues.IssuesScope;
import faqmain.MainScreenScope;
import faqscreens.ScreensScope;

import kotlin.Unit;

import qg.o_2;

/**
 * Holds no instance state: only the static factory and the nested builder steps, which are Kotlin
 * Lambda subclasses invoked through Function1 or, for PurchaseCheck, through a_2.
 */
public final class FaqConfigProvider {

    /**
     * Passes a new FaqConfigBuilder, which captures both arguments, to FaqConfigDsl.faqConfig and
     * returns the FaqConfig that call produces, so every call gets a builder bound to its own
     * context and tag.
     */
    public static final FaqConfig createFaqConfig(Context context, String versionTag) {
        // A null context or versionTag throws here, before any builder is created or any resource
        // is read.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(versionTag, "versionTag");
        return FaqConfigDsl.faqConfig(new FaqConfigBuilder(context, versionTag));
    }

    /**
     * The only builder step that captures arguments, so it is created fresh per createFaqConfig
     * call; every deeper step is a stateless singleton reached from here through ScreensSetup.
     */
    static final class FaqConfigBuilder extends Lambda implements Function1 {
        /**
         * Used only to resolve the title string inside configure, so it must still be usable when
         * the DSL runs the builder.
         */
        final /* synthetic */ Context $context;
        /**
         * Passed on through o_2.b as the value given to setVersionTags.
         */
        final /* synthetic */ String $versionTag;

        FaqConfigBuilder(Context context, String versionTag) {
            // Arity 1 tells Kotlin's Lambda base that invoke takes exactly one argument, the
            // FaqConfigScope.
            super(1);
            $context = context;
            $versionTag = versionTag;
        }

        /**
         * Sets the top-level values on the scope: the title, version tags, link, FAQ style,
         * dark-mode flag and the two theme resources, then hands screen setup to ScreensSetup.
         */
        public final void configure(FaqConfigScope faqConfig) {
            // The string "$this$faqConfig" is only the parameter name reported if the scope is
            // null; the call throws before any setter runs.
            Intrinsics.checkNotNullParameter(faqConfig, "$this$faqConfig");
            // The title is resolved through the captured context when configure runs, so it comes
            // from that context's resources rather than being fixed when the class loads.
            String title = $context.getString(StringResources.stringL);
            // Throws if getString returned null, so setTitle never receives a null title.
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            faqConfig.setTitle(title);
            faqConfig.setVersionTags(o_2.b($versionTag));
            faqConfig.setUrl("https://faq.example/faq-main-diary");
            // The style and the dark-mode flag come from the same ThemeManager.instance, read once
            // when configure runs. A theme change made later is not picked up unless
            // createFaqConfig is called again.
            ThemeManager themeManager = ThemeManager.instance;
            faqConfig.setFaqStyle(themeManager.getFaqStyle());
            faqConfig.setDarkMode(themeManager.isDarkMode());
            // The primary and secondary themes are fixed style resource ids, unlike the style and
            // dark mode above, which depend on ThemeManager.
            faqConfig.setPrimaryTheme(StyleResources.styleLowerU);
            faqConfig.setSecondaryTheme(StyleResources.styleLowerB);
            // Screen setup goes to the shared ScreensSetup singleton. It holds no state, so one
            // instance serves every config built.
            faqConfig.screens(ScreensSetup.INSTANCE);
        }

        /**
         * This is the Function1 entry point. It casts the untyped argument, so anything other than
         * a FaqConfigScope throws ClassCastException, and it returns Unit.INSTANCE as a Kotlin
         * Unit-returning lambda must.
         */
        @Override
        public Object invoke(Object o) {
            configure((FaqConfigScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Step that declares which screens the FAQ has. Each screen's content comes from its own
     * nested singleton.
     */
    static final class ScreensSetup extends Lambda implements Function1 {
        public static final ScreensSetup INSTANCE = new ScreensSetup();

        ScreensSetup() {
            super(1);
        }

        /**
         * Registers the four screens in call order (main, how-to, issues, features), each with the
         * INSTANCE of its setup class.
         */
        public final void configure(ScreensScope screens) {
            Intrinsics.checkNotNullParameter(screens, "$this$screens");
            screens.main(MainScreenSetup.INSTANCE);
            screens.howTo(HowToSetup.INSTANCE);
            screens.issues(IssuesSetup.INSTANCE);
            screens.features(FeaturesSetup.INSTANCE);
        }

        /**
         * Casts to ScreensScope and returns Unit, following the same contract as the other
         * one-argument steps.
         */
        @Override
        public Object invoke(Object o) {
            configure((ScreensScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Step that configures the main FAQ screen: its purchase callback and its list of actions.
     */
    static final class MainScreenSetup extends Lambda implements Function1 {
        public static final MainScreenSetup INSTANCE = new MainScreenSetup();

        MainScreenSetup() {
            super(1);
        }

        public final void configure(MainScreenScope main) {
            Intrinsics.checkNotNullParameter(main, "$this$main");
            // The check is handed over as an object, not as a result. Billing is therefore queried
            // only when PurchaseCheck.invoke is called, never while this configuration is being
            // built.
            main.setPurchaseCheck(PurchaseCheck.INSTANCE);
            // Six actions, each built with one string resource id. The array order is the order of
            // the list passed to setActions, so inserting or reordering entries here changes that
            // list.
            main.setActions(o_2.i(new MainScreenAction[]{
                    new MainScreenAction.OpenHowTo(StringResources.stringLowerX),
                    new MainScreenAction.OpenIssues(StringResources.stringH),
                    new MainScreenAction.OpenFeatureRequest(StringResources.stringLowerJ),
                    new MainScreenAction.PromptPurchase(StringResources.stringO),
                    new MainScreenAction.PromptRate(StringResources.stringN),
                    new MainScreenAction.PromptFeedback(StringResources.stringI)
            }));
        }

        @Override
        public Object invoke(Object o) {
            configure((MainScreenScope) o);
            return Unit.INSTANCE;
        }
    }

    // True when billing is supported and any of the flavor's products has been purchased
    static final class PurchaseCheck extends Lambda<Boolean> implements a_2<Boolean> {
        /**
         * Shared singleton. It keeps no fields, so every result is computed fresh from
         * BillingManager and AppFlavor.
         */
        public static final PurchaseCheck INSTANCE = new PurchaseCheck();

        PurchaseCheck() {
            // Arity 0 matches the no-argument invoke below.
            super(0);
        }

        @Override
        public final Boolean invoke() {
            // The manager is looked up on every call, not cached, so each result reflects the
            // instance's current state.
            BillingManager manager = BillingManager.companion.getInstance();
            boolean result;
            // This gate comes first, so isPurchased is never asked about products when billing is
            // unsupported.
            if (manager.isBillingSupported()) {
                // The flavor supplies the four product ids checked below, so each build flavor can
                // check its own product set.
                FlavorConfig flavor = AppFlavor.instance;
                // The || operator short-circuits: checks stop at the first purchased product, and
                // the fourth product is queried only when the first three are all unpurchased.
                if (manager.isPurchased(flavor.getFirstProduct()) || manager.isPurchased(flavor.getSecondProduct()) || manager.isPurchased(flavor.getThirdProduct()) || manager.isPurchased(flavor.getFourthProduct())) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
            // The primitive result is boxed into Boolean to satisfy the generic return type.
            return result;
        }
    }

    /**
     * How-to screen step. It only delegates to CategoriesSetup, which holds the actual content.
     */
    static final class HowToSetup extends Lambda implements Function1 {
        public static final HowToSetup INSTANCE = new HowToSetup();

        HowToSetup() {
            super(1);
        }

        public final void configure(HowToScope howTo) {
            Intrinsics.checkNotNullParameter(howTo, "$this$howTo");
            // How-to content is organised only through categories. No other setting is applied to
            // this scope.
            howTo.categories(CategoriesSetup.INSTANCE);
        }

        @Override
        public Object invoke(Object o) {
            configure((HowToScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Step that defines the how-to categories: one popular group and one regular category.
     */
    static final class CategoriesSetup extends Lambda implements Function1 {
        public static final CategoriesSetup INSTANCE = new CategoriesSetup();

        CategoriesSetup() {
            super(1);
        }

        public final void configure(CategoriesScope categories) {
            Intrinsics.checkNotNullParameter(categories, "$this$categories");
            // Both groups are given the same title resource, stringJ. Renaming one means changing
            // the id on this line or the next, not in a shared constant.
            categories.popular(StringResources.stringJ, PopularProblemsSetup.INSTANCE);
            categories.category(StringResources.stringJ, CategoryProblemsSetup.INSTANCE);
        }

        @Override
        public Object invoke(Object o) {
            configure((CategoriesScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fills the popular how-to list with seven problems, registered in the order they should
     * appear in the list scope.
     */
    static final class PopularProblemsSetup extends Lambda implements Function1 {
        public static final PopularProblemsSetup INSTANCE = new PopularProblemsSetup();

        PopularProblemsSetup() {
            super(1);
        }

        /**
         * Each problem call passes a singleton that sets one title and text pair. Adding an entry
         * means a new setup class plus a call here.
         */
        public final void configure(ProblemListScope popular) {
            Intrinsics.checkNotNullParameter(popular, "$this$popular");
            popular.problem(ProblemSetupA.INSTANCE);
            popular.problem(ProblemSetupB.INSTANCE);
            popular.problem(ProblemSetupC.INSTANCE);
            popular.problem(ProblemSetupD.INSTANCE);
            popular.problem(ProblemSetupE.INSTANCE);
            popular.problem(ProblemSetupF.INSTANCE);
            popular.problem(ProblemSetupG.INSTANCE);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemListScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Popular how-to entry with title stringLowerM and text stringLowerL. CategoryProblemSetupA
     * sets the same pair separately, so an edit here does not reach the category list.
     */
    static final class ProblemSetupA extends Lambda implements Function1 {
        public static final ProblemSetupA INSTANCE = new ProblemSetupA();

        ProblemSetupA() {
            super(1);
        }

        /**
         * Sets only the title and text resource ids on the scope. Any other ProblemScope property
         * is left as the scope supplies it.
         */
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerM);
            problem.setText(StringResources.stringLowerL);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Popular entry pairing stringLowerV with stringLowerW. CategoryProblemSetupB repeats the pair
     * on its own.
     */
    static final class ProblemSetupB extends Lambda implements Function1 {
        public static final ProblemSetupB INSTANCE = new ProblemSetupB();

        ProblemSetupB() {
            super(1);
        }

        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerV);
            problem.setText(StringResources.stringLowerW);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Popular entry pairing stringK with stringLowerY. CategoryProblemSetupC repeats it.
     */
    static final class ProblemSetupC extends Lambda implements Function1 {
        public static final ProblemSetupC INSTANCE = new ProblemSetupC();

        ProblemSetupC() {
            super(1);
        }

        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringK);
            problem.setText(StringResources.stringLowerY);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Popular entry pairing stringLowerT with stringLowerU. CategoryProblemSetupD repeats it.
     */
    static final class ProblemSetupD extends Lambda implements Function1 {
        public static final ProblemSetupD INSTANCE = new ProblemSetupD();

        ProblemSetupD() {
            super(1);
        }

        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerT);
            problem.setText(StringResources.stringLowerU);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Popular entry pairing stringLowerP with stringLowerQ. CategoryProblemSetupE repeats it.
     */
    static final class ProblemSetupE extends Lambda implements Function1 {
        public static final ProblemSetupE INSTANCE = new ProblemSetupE();

        ProblemSetupE() {
            super(1);
        }

        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerP);
            problem.setText(StringResources.stringLowerQ);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Popular entry pairing stringLowerN with stringLowerO. CategoryProblemSetupF repeats it.
     */
    static final class ProblemSetupF extends Lambda implements Function1 {
        public static final ProblemSetupF INSTANCE = new ProblemSetupF();

        ProblemSetupF() {
            super(1);
        }

        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerN);
            problem.setText(StringResources.stringLowerO);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Popular entry pairing stringLowerS as title with stringLowerR as text; the id order is
     * reversed compared with the other entries. CategoryProblemSetupG repeats it.
     */
    static final class ProblemSetupG extends Lambda implements Function1 {
        public static final ProblemSetupG INSTANCE = new ProblemSetupG();

        ProblemSetupG() {
            super(1);
        }

        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerS);
            problem.setText(StringResources.stringLowerR);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fills the regular how-to category with seven problems. These use the same title and text
     * pairs, in the same order, as PopularProblemsSetup, but through separate classes.
     */
    static final class CategoryProblemsSetup extends Lambda implements Function1 {
        public static final CategoryProblemsSetup INSTANCE = new CategoryProblemsSetup();

        CategoryProblemsSetup() {
            super(1);
        }

        /**
         * The receiver is a ProblemListScope, the same scope type the popular list uses, so the
         * problem entries are built the same way in both lists.
         */
        public final void configure(ProblemListScope category) {
            Intrinsics.checkNotNullParameter(category, "$this$category");
            category.problem(CategoryProblemSetupA.INSTANCE);
            category.problem(CategoryProblemSetupB.INSTANCE);
            category.problem(CategoryProblemSetupC.INSTANCE);
            category.problem(CategoryProblemSetupD.INSTANCE);
            category.problem(CategoryProblemSetupE.INSTANCE);
            category.problem(CategoryProblemSetupF.INSTANCE);
            category.problem(CategoryProblemSetupG.INSTANCE);
        }

        @Override
        public Object invoke(Object o) {
            configure((ProblemListScope) o);
            return Unit.INSTANCE;
        }
    }

    // Category problem setups
    static final class CategoryProblemSetupA extends Lambda implements Function1 {
        /**
         * Category counterpart of ProblemSetupA: stringLowerM title, stringLowerL text.
         */
        public static final CategoryProblemSetupA INSTANCE = new CategoryProblemSetupA();
        CategoryProblemSetupA() { super(1); }
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerM);
            problem.setText(StringResources.stringLowerL);
        }
        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class CategoryProblemSetupB extends Lambda implements Function1 {
        /**
         * Category counterpart of ProblemSetupB: stringLowerV title, stringLowerW text.
         */
        public static final CategoryProblemSetupB INSTANCE = new CategoryProblemSetupB();
        CategoryProblemSetupB() { super(1); }
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerV);
            problem.setText(StringResources.stringLowerW);
        }
        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class CategoryProblemSetupC extends Lambda implements Function1 {
        /**
         * Category counterpart of ProblemSetupC: stringK title, stringLowerY text.
         */
        public static final CategoryProblemSetupC INSTANCE = new CategoryProblemSetupC();
        CategoryProblemSetupC() { super(1); }
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringK);
            problem.setText(StringResources.stringLowerY);
        }
        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class CategoryProblemSetupD extends Lambda implements Function1 {
        /**
         * Category counterpart of ProblemSetupD: stringLowerT title, stringLowerU text.
         */
        public static final CategoryProblemSetupD INSTANCE = new CategoryProblemSetupD();
        CategoryProblemSetupD() { super(1); }
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerT);
            problem.setText(StringResources.stringLowerU);
        }
        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class CategoryProblemSetupE extends Lambda implements Function1 {
        /**
         * Category counterpart of ProblemSetupE: stringLowerP title, stringLowerQ text.
         */
        public static final CategoryProblemSetupE INSTANCE = new CategoryProblemSetupE();
        CategoryProblemSetupE() { super(1); }
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerP);
            problem.setText(StringResources.stringLowerQ);
        }
        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class CategoryProblemSetupF extends Lambda implements Function1 {
        /**
         * Category counterpart of ProblemSetupF: stringLowerN title, stringLowerO text.
         */
        public static final CategoryProblemSetupF INSTANCE = new CategoryProblemSetupF();
        CategoryProblemSetupF() { super(1); }
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerN);
            problem.setText(StringResources.stringLowerO);
        }
        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class CategoryProblemSetupG extends Lambda implements Function1 {
        /**
         * Category counterpart of ProblemSetupG. The title is again stringLowerS and the text
         * stringLowerR.
         */
        public static final CategoryProblemSetupG INSTANCE = new CategoryProblemSetupG();
        CategoryProblemSetupG() { super(1); }
        public final void configure(ProblemScope problem) {
            Intrinsics.checkNotNullParameter(problem, "$this$problem");
            problem.setTitle(StringResources.stringLowerS);
            problem.setText(StringResources.stringLowerR);
        }
        @Override
        public Object invoke(Object o) {
            configure((ProblemScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Issues screen step. It sets one popular group and then four standalone issues on the same
     * IssuesScope.
     */
    static final class IssuesSetup extends Lambda implements Function1 {
        public static final IssuesSetup INSTANCE = new IssuesSetup();

        IssuesSetup() {
            super(1);
        }

        public final void configure(IssuesScope issues) {
            Intrinsics.checkNotNullParameter(issues, "$this$issues");
            // The popular group reuses stringJ, the title also given to both how-to categories,
            // and its four entries come from PopularIssuesSetup.
            issues.popular(StringResources.stringJ, PopularIssuesSetup.INSTANCE);
            // IssueSetupE to H are registered after the popular group. Their title and text pairs
            // match those of IssueSetupA to D, in the same order.
            issues.issue(IssueSetupE.INSTANCE);
            issues.issue(IssueSetupF.INSTANCE);
            issues.issue(IssueSetupG.INSTANCE);
            issues.issue(IssueSetupH.INSTANCE);
        }

        @Override
        public Object invoke(Object o) {
            configure((IssuesScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds the popular issue list from IssueSetupA to D, registered in call order.
     */
    static final class PopularIssuesSetup extends Lambda implements Function1 {
        public static final PopularIssuesSetup INSTANCE = new PopularIssuesSetup();

        PopularIssuesSetup() {
            super(1);
        }

        public final void configure(IssueListScope popular) {
            Intrinsics.checkNotNullParameter(popular, "$this$popular");
            // Each issue call takes a singleton that sets one title and text pair on an
            // IssueScope.
            popular.issue(IssueSetupA.INSTANCE);
            popular.issue(IssueSetupB.INSTANCE);
            popular.issue(IssueSetupC.INSTANCE);
            popular.issue(IssueSetupD.INSTANCE);
        }

        @Override
        public Object invoke(Object o) {
            configure((IssueListScope) o);
            return Unit.INSTANCE;
        }
    }

    // Issue setups
    static final class IssueSetupA extends Lambda implements Function1 {
        /**
         * Popular issue pairing stringLowerZ with stringA. IssueSetupE sets the same pair for the
         * standalone list.
         */
        public static final IssueSetupA INSTANCE = new IssueSetupA();
        IssueSetupA() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringLowerZ);
            issue.setText(StringResources.stringA);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class IssueSetupB extends Lambda implements Function1 {
        /**
         * Popular issue pairing stringF with stringG. IssueSetupF repeats it.
         */
        public static final IssueSetupB INSTANCE = new IssueSetupB();
        IssueSetupB() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringF);
            issue.setText(StringResources.stringG);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class IssueSetupC extends Lambda implements Function1 {
        /**
         * Popular issue pairing stringD with stringE. IssueSetupG repeats it.
         */
        public static final IssueSetupC INSTANCE = new IssueSetupC();
        IssueSetupC() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringD);
            issue.setText(StringResources.stringE);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class IssueSetupD extends Lambda implements Function1 {
        /**
         * Popular issue pairing stringB with stringC. IssueSetupH repeats it.
         */
        public static final IssueSetupD INSTANCE = new IssueSetupD();
        IssueSetupD() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringB);
            issue.setText(StringResources.stringC);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class IssueSetupE extends Lambda implements Function1 {
        /**
         * Standalone issue, registered directly on IssuesScope, with stringLowerZ title and
         * stringA text.
         */
        public static final IssueSetupE INSTANCE = new IssueSetupE();
        IssueSetupE() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringLowerZ);
            issue.setText(StringResources.stringA);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class IssueSetupF extends Lambda implements Function1 {
        /**
         * Standalone issue with stringF title and stringG text.
         */
        public static final IssueSetupF INSTANCE = new IssueSetupF();
        IssueSetupF() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringF);
            issue.setText(StringResources.stringG);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class IssueSetupG extends Lambda implements Function1 {
        /**
         * Standalone issue with stringD title and stringE text.
         */
        public static final IssueSetupG INSTANCE = new IssueSetupG();
        IssueSetupG() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringD);
            issue.setText(StringResources.stringE);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    static final class IssueSetupH extends Lambda implements Function1 {
        /**
         * Standalone issue with stringB title and stringC text. It is the last entry added to the
         * issues screen.
         */
        public static final IssueSetupH INSTANCE = new IssueSetupH();
        IssueSetupH() { super(1); }
        public final void configure(IssueScope issue) {
            Intrinsics.checkNotNullParameter(issue, "$this$issue");
            issue.setTitle(StringResources.stringB);
            issue.setText(StringResources.stringC);
        }
        @Override
        public Object invoke(Object o) {
            configure((IssueScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Features screen step. It supplies a list of string resource ids instead of nested builder
     * steps.
     */
    static final class FeaturesSetup extends Lambda implements Function1 {
        public static final FeaturesSetup INSTANCE = new FeaturesSetup();

        FeaturesSetup() {
            super(1);
        }

        public final void configure(FeaturesScope features) {
            Intrinsics.checkNotNullParameter(features, "$this$features");
            // Six resource ids are autoboxed into an Integer array and passed through o_2.i. The
            // array order (H, F, G, I, E, K) is the order of the list passed to setFeatures.
            features.setFeatures(o_2.i(new Integer[]{
                    StringResources.stringLowerH,
                    StringResources.stringLowerF,
                    StringResources.stringLowerG,
                    StringResources.stringLowerI,
                    StringResources.stringLowerE,
                    StringResources.stringLowerK
            }));
        }

        @Override
        public Object invoke(Object o) {
            // Casts to FeaturesScope and returns Unit. This is the last step reached from
            // ScreensSetup.
            configure((FeaturesScope) o);
            return Unit.INSTANCE;
        }
    }
}
