/*
 * Stateless one-argument lambda that sets the more-themes question and answer string resources on
 * a ProblemBuilder; CategoryProblemsConfig registers its INSTANCE last in the category list.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryMoreThemesProblem extends Lambda implements Function1 {

    public static final CategoryMoreThemesProblem INSTANCE = new CategoryMoreThemesProblem();

    public void configure(ProblemBuilder problem) {
        // A null builder throws before anything is set.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");

        problem.setQuestion(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_more_themes_question);
        problem.setAnswer(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_more_themes_answer);
    }

    CategoryMoreThemesProblem() {
        super(1);
    }

    /**
     * Casts to ProblemBuilder, so other types throw ClassCastException, then returns Unit.
     */
    @Override
    public Object invoke(Object p1) {
        configure((ProblemBuilder) p1);
        return Unit.INSTANCE;
    }
}
