/*
 * Holds the parcelable settings for a feedback flow: a map of titled stages keyed by option id,
 * the contact email, the theme and behaviour flags. `Builder` gathers a few of these settings.
 * `build()` then merges generated question and input stages into any stages added through
 * `addInputStage` and constructs the config. The purchase option is dropped from the details
 * question when no purchase config is set. The rating option appears at the root only while rating
 * stays -1.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import kotlinx.parcelize.Parcelize
import res.StageIds
import res.StyleIds

@Parcelize
data class FeedbackConfig(
    val stages: Map<Int, TitledStage>,
    val appEmail: String,
    @StyleRes val theme: Int,
    val isDarkTheme: Boolean,
    val emailParams: List<String> = emptyList(),
    val rating: Int = -1,
    val purchaseConfig: PurchaseConfig? = null,
    val isSingleFeedbackStage: Boolean = false,
    val isVibrationEnabled: Boolean = false,
    val isSoundEnabled: Boolean = false,
    val openEmailDirectly: Boolean = false,
    val ratingSecondChance: Boolean = false,
) : Parcelable {

    class Builder {

        private var appEmail = ""

        @StyleRes
        private var theme = StyleIds.defaultTheme

        private var isDarkTheme = false

        /**
         * Insertion order is kept, so custom input stages come first and the generated stages
         * follow. A generated stage with the same key replaces the custom one.
         */
        private var stages: MutableMap<Int, TitledStage> = LinkedHashMap()
        /**
         * This order becomes the option order of the details question, after `build()` filters it.
         */
        private var stageIds: MutableList<Int> = mutableListOf(
            StageIds.firstInputOption,
            StageIds.secondInputOption,
            StageIds.thirdInputOption,
            StageIds.purchaseOption,
            StageIds.otherOption,
        )
        private var emailParams: List<String> = emptyList()
        /**
         * A value of -1 means no rating is known. `createStages` adds the rating option to the
         * root only in that case.
         */
        private var rating = -1

        private var purchaseConfig: PurchaseConfig? = null
        private var isSingleFeedbackStage: Boolean = false
        private var isVibrationEnabled: Boolean = false
        private var isSoundEnabled: Boolean = false
        private var openEmailDirectly: Boolean = false

        fun setDarkTheme(isDarkTheme: Boolean): Builder {
            this.isDarkTheme = isDarkTheme
            return this
        }

        fun setAppEmail(email: String): Builder {
            this.appEmail = email
            return this
        }

        fun setEmailParams(vararg params: String): Builder {
            this.emailParams = params.toList()
            return this
        }

        /**
         * The stage is keyed by its own title resource, so adding the same title twice keeps one
         * entry. Any call also marks the config as a single feedback stage.
         */
        fun addInputStage(@StringRes titleRes: Int): Builder {
            stages[titleRes] = InputStage(titleRes)
            isSingleFeedbackStage = true
            return this
        }

        fun setTheme(@StyleRes styleRes: Int): Builder {
            this.theme = styleRes
            return this
        }

        fun build(): FeedbackConfig {
            // For example, with `purchaseConfig` null, `[first, second, third, purchase, other]`
            // becomes `[first, second, third, other]`.
            val resolvedQuestions: List<Int> = stageIds
                .filterNot { it == StageIds.purchaseOption && purchaseConfig == null }
            // Generated entries are added after custom ones, so `putAll` overwrites any custom
            // stage whose title id equals a generated key.
            stages.putAll(createStages(resolvedQuestions))
            return FeedbackConfig(
                stages,
                appEmail,
                theme,
                isDarkTheme,
                emailParams,
                rating,
                purchaseConfig,
                isSingleFeedbackStage,
                isVibrationEnabled,
                isSoundEnabled,
                openEmailDirectly,
            )
        }

        /**
         * Builds the root question, the details question and four input stages. `listOfNotNull`
         * removes the rating option when `takeIf` yields null, that is, when rating is not -1.
         */
        private fun createStages(questionsList: List<Int>): Map<Int, TitledStage> {
            // The root question stage is stored under the key -1
            val rootStage = QuestionStage(
                StageIds.rootQuestionTitle,
                listOfNotNull(
                    StageIds.detailsOption,
                    StageIds.firstInputOption,
                    StageIds.secondInputOption,
                    StageIds.thirdInputOption,
                    StageIds.purchaseOption,
                    StageIds.ratingOption.takeIf { rating == -1 },
                    StageIds.otherOption,
                ),
            )
            // No entry is created here for the purchase or rating options, so those ids resolve
            // only if the caller added them.
            return mapOf(
                -1 to rootStage,
                StageIds.detailsOption to QuestionStage(StageIds.detailsTitle, questionsList),
                StageIds.firstInputOption to InputStage(StageIds.firstInputOption),
                StageIds.secondInputOption to InputStage(StageIds.secondInputTitle),
                StageIds.thirdInputOption to InputStage(StageIds.thirdInputOption),
                StageIds.otherOption to InputStage(StageIds.rootQuestionTitle),
            )
        }
    }

    /**
     * An empty companion gives extension functions a `FeedbackConfig.Companion` receiver to attach
     * to.
     */
    companion object

}
