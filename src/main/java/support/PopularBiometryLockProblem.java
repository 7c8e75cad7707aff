/*
 * Stateless one-argument lambda that puts the biometry-lock question and answer string resources
 * on a ProblemBuilder; PopularProblemsConfig registers its shared INSTANCE fourth in the popular
 * list.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.ProblemBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PopularBiometryLockProblem extends Lambda implements Function1 {

    public static final PopularBiometryLockProblem INSTANCE = new PopularBiometryLockProblem();

    public void configure(ProblemBuilder problem) {
        // A null builder throws here, before either resource is set.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");

        problem.setQuestion(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_howto_set_biometry_lock_question);
        problem.setAnswer(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_howto_set_biometry_lock_solution);
    }

    PopularBiometryLockProblem() {
        // Arity 1 matches the single builder argument.
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((ProblemBuilder) p1);
        return Unit.INSTANCE;
    }
}
