/*
 * Keeps the feedback text in the SavedStateHandle and exposes it as a StateFlow that starts empty.
 * Each updateText call writes to the handle, which emits the new text to collectors.
 */
package feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The text typed on the feedback page, kept across recreation.
 */
class FeedbackViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    private val text: StateFlow<String> = savedState.getStateFlow(KEY_TEXT, "")

    fun updateText(text: String) {
        savedState[KEY_TEXT] = text
    }

    fun textFlow(): StateFlow<String> = text

    private companion object {
        const val KEY_TEXT = "KEY_TEXT"
    }
}
