/*
 * Stateless one-argument lambda that sets the how-the-app-works question and answer string
 * resources on a ProblemBuilder; PopularProblemsConfig registers its INSTANCE first in the popular
 * list.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PopularHowAppWorksProblem extends Lambda implements Function1 {

    public static final PopularHowAppWorksProblem INSTANCE = new PopularHowAppWorksProblem();

    public void configure(ProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");

        problem.setQuestion(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_how_app_works_question);
        problem.setAnswer(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_how_app_works_answer);
    }

    PopularHowAppWorksProblem() {
        super(1);
    }

    /**
     * Typed bridge for Function1: casts to ProblemBuilder, throwing ClassCastException otherwise,
     * and returns Unit.
     */
    @Override
    public Object invoke(Object p1) {
        configure((ProblemBuilder) p1);
        return Unit.INSTANCE;
    }
}
