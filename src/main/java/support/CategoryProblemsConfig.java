package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemListBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the category list from seven problem singletons.
 */
final class CategoryProblemsConfig extends Lambda implements Function1 {

    public static final CategoryProblemsConfig INSTANCE = new CategoryProblemsConfig();

    public void configure(ProblemListBuilder $this$category) {
        Intrinsics.checkNotNullParameter($this$category, "$this$category");

        // Calls run in list order. This sequence mirrors PopularProblemsConfig, so adding,
        // removing or reordering one here needs the same change there.
        $this$category.problem(CategoryHowAppWorksProblem.INSTANCE);
        $this$category.problem(CategorySetPasswordProblem.INSTANCE);
        $this$category.problem(CategoryWhyEmailNeededProblem.INSTANCE);
        $this$category.problem(CategoryBiometryLockProblem.INSTANCE);
        $this$category.problem(CategoryEntriesDisappearedProblem.INSTANCE);
        $this$category.problem(CategoryBackupTransferProblem.INSTANCE);
        $this$category.problem(CategoryMoreThemesProblem.INSTANCE);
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
