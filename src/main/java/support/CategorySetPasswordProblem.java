/*
 * Stateless one-argument lambda that sets the set-password problem and solution string resources
 * on a ProblemBuilder; CategoryProblemsConfig registers its INSTANCE second in the category list.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategorySetPasswordProblem extends Lambda implements Function1 {

    public static final CategorySetPasswordProblem INSTANCE = new CategorySetPasswordProblem();

    public void configure(ProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");

        problem.setQuestion(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_howto_set_password_problem);
        problem.setAnswer(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_howto_set_password_solution);
    }

    CategorySetPasswordProblem() {
        super(1);
    }

    /**
     * Bridges Function1's untyped call: the cast throws ClassCastException for a
     * non-ProblemBuilder, and Unit is returned.
     */
    @Override
    public Object invoke(Object p1) {
        configure((ProblemBuilder) p1);
        return Unit.INSTANCE;
    }
}
