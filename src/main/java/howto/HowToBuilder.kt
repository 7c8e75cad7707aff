/*
 * A small builder language assembles a HowToScreenConfig. HowToBuilder.categories runs a block on
 * a CategoriesBuilder, whose popular and category calls each run a block on a ProblemListBuilder,
 * and each problem call there runs a block on a ProblemBuilder. Every level collects its items in
 * call order and passes a copy of its list up when it builds.
 */
package howto

import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto.HowToScreenConfig

class HowToBuilder {
    private var categories = emptyList<HowToCategory>()

    /**
     * Calling this again replaces the categories from the earlier call instead of adding to them.
     */
    fun categories(block: CategoriesBuilder.() -> Unit) {
        categories = CategoriesBuilder().apply(block).build()
    }

    fun build() = HowToScreenConfig(categories)
}

class CategoriesBuilder {
    private val categories = mutableListOf<HowToCategory>()

    /**
     * The third argument is true here and false in category; that flag is the only difference
     * between the two calls.
     */
    fun popular(@StringRes titleRes: Int, block: ProblemListBuilder.() -> Unit) {
        categories += HowToCategory(titleRes, ProblemListBuilder().apply(block).build(), true)
    }

    fun category(@StringRes titleRes: Int, block: ProblemListBuilder.() -> Unit) {
        categories += HowToCategory(titleRes, ProblemListBuilder().apply(block).build(), false)
    }

    fun build(): List<HowToCategory> = categories.toList()
}

class ProblemListBuilder {
    private val problems = mutableListOf<HowToProblem>()

    fun problem(block: ProblemBuilder.() -> Unit) {
        problems += ProblemBuilder().apply(block).build()
    }

    fun build(): List<HowToProblem> = problems.toList()
}

class ProblemBuilder {
    /**
     * Both ids stay 0 unless the block sets them.
     */
    @StringRes
    var question: Int = 0

    @StringRes
    var answer: Int = 0

    fun build() = HowToProblem(question, answer)
}
