/*
 * Lambda that configures the how-to CategoriesBuilder with two problem lists: a popular one filled
 * by PopularProblemsConfig and a category one filled by CategoryProblemsConfig.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.CategoriesBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FaqCategoriesConfig extends Lambda implements Function1 {

    public static final FaqCategoriesConfig INSTANCE = new FaqCategoriesConfig();

    public void configure(CategoriesBuilder categories) {
        Intrinsics.checkNotNullParameter(categories, "$this$categories");

        // Both entries receive the faq_popular title resource; the two lists carry the same
        // topics, each supplied by its own set of singleton lambdas.
        categories.popular(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_popular,
                PopularProblemsConfig.INSTANCE);
        categories.category(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_popular,
                CategoryProblemsConfig.INSTANCE);
    }

    FaqCategoriesConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((CategoriesBuilder) p1);
        return Unit.INSTANCE;
    }
}
