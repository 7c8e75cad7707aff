/*
 * Lambda that FaqCategoriesConfig gives to categories.popular; it registers seven problem lambdas,
 * one per FAQ topic, on the popular ProblemListBuilder. The topics and their sequence match
 * CategoryProblemsConfig, but each entry uses its own Popular singleton class.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemListBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PopularProblemsConfig extends Lambda implements Function1 {

    public static final PopularProblemsConfig INSTANCE = new PopularProblemsConfig();

    public void configure(ProblemListBuilder popular) {
        Intrinsics.checkNotNullParameter(popular, "$this$popular");

        // Calls run top to bottom, and each passes a field-less singleton, so no builder state is
        // shared between entries.
        popular.problem(PopularHowAppWorksProblem.INSTANCE);
        popular.problem(PopularSetPasswordProblem.INSTANCE);
        popular.problem(PopularWhyEmailNeededProblem.INSTANCE);
        popular.problem(PopularBiometryLockProblem.INSTANCE);
        popular.problem(PopularEntriesDisappearedProblem.INSTANCE);
        popular.problem(PopularBackupTransferProblem.INSTANCE);
        popular.problem(PopularMoreThemesProblem.INSTANCE);
    }

    PopularProblemsConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((ProblemListBuilder) p1);
        return Unit.INSTANCE;
    }
}
