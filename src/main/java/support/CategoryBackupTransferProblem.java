/*
 * Stateless one-argument lambda that sets the backup-and-transfer question and answer string
 * resources on a ProblemBuilder; CategoryProblemsConfig registers its shared INSTANCE sixth in the
 * category list.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryBackupTransferProblem extends Lambda implements Function1 {

    public static final CategoryBackupTransferProblem INSTANCE = new CategoryBackupTransferProblem();

    public void configure(ProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");

        problem.setQuestion(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_howto_backup_and_transfer_problem);
        problem.setAnswer(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_howto_backup_and_transfer_solution);
    }

    CategoryBackupTransferProblem() {
        super(1);
    }

    /**
     * Function1 entry point: the cast throws ClassCastException for anything but a ProblemBuilder,
     * and Unit is returned because the lambda has no result.
     */
    @Override
    public Object invoke(Object p1) {
        configure((ProblemBuilder) p1);
        return Unit.INSTANCE;
    }
}
