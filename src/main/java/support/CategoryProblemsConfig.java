/*
 * Lambda that fills the category ProblemListBuilder with seven problem lambdas, one per FAQ topic;
 * FaqCategoriesConfig hands its INSTANCE to categories.category. Each problem lambda has no
 * fields, so repeated runs register the same shared objects.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemListBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryProblemsConfig extends Lambda implements Function1 {

    public static final CategoryProblemsConfig INSTANCE = new CategoryProblemsConfig();

    public void configure(ProblemListBuilder category) {
        Intrinsics.checkNotNullParameter(category, "$this$category");

        // The calls happen in the written sequence; PopularProblemsConfig registers the same seven
        // topics in the same sequence through its own classes.
        category.problem(CategoryHowAppWorksProblem.INSTANCE);
        category.problem(CategorySetPasswordProblem.INSTANCE);
        category.problem(CategoryWhyEmailNeededProblem.INSTANCE);
        category.problem(CategoryBiometryLockProblem.INSTANCE);
        category.problem(CategoryEntriesDisappearedProblem.INSTANCE);
        category.problem(CategoryBackupTransferProblem.INSTANCE);
        category.problem(CategoryMoreThemesProblem.INSTANCE);
    }

    CategoryProblemsConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((ProblemListBuilder) p1);
        return Unit.INSTANCE;
    }
}
