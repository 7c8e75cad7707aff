package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemListBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the popular list from seven problem singletons.
 */
final class PopularProblemsConfig extends Lambda implements Function1 {

    public static final PopularProblemsConfig INSTANCE = new PopularProblemsConfig();

    public void configure(ProblemListBuilder $this$popular) {
        Intrinsics.checkNotNullParameter($this$popular, "$this$popular");

        // Calls run in list order. This sequence mirrors CategoryProblemsConfig, so adding,
        // removing or reordering one here needs the same change there.
        $this$popular.problem(PopularHowAppWorksProblem.INSTANCE);
        $this$popular.problem(PopularSetPasswordProblem.INSTANCE);
        $this$popular.problem(PopularWhyEmailNeededProblem.INSTANCE);
        $this$popular.problem(PopularBiometryLockProblem.INSTANCE);
        $this$popular.problem(PopularEntriesDisappearedProblem.INSTANCE);
        $this$popular.problem(PopularBackupTransferProblem.INSTANCE);
        $this$popular.problem(PopularMoreThemesProblem.INSTANCE);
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
