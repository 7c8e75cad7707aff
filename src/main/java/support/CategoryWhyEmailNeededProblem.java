/*
 * Stateless one-argument lambda that sets the why-email-is-needed question and answer string
 * resources on a ProblemBuilder; CategoryProblemsConfig registers its INSTANCE third in the
 * category list.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryWhyEmailNeededProblem extends Lambda implements Function1 {

    public static final CategoryWhyEmailNeededProblem INSTANCE = new CategoryWhyEmailNeededProblem();

    public void configure(ProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");

        problem.setQuestion(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_why_email_needed_question);
        problem.setAnswer(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_why_email_needed_answer);
    }

    CategoryWhyEmailNeededProblem() {
        super(1);
    }

    /**
     * Casts the argument to ProblemBuilder, throwing ClassCastException for other types, runs
     * configure and returns Unit.
     */
    @Override
    public Object invoke(Object p1) {
        configure((ProblemBuilder) p1);
        return Unit.INSTANCE;
    }
}
