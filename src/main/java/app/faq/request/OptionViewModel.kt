/*
 * Keeps the index of the chosen option in the SavedStateHandle, so it survives process recreation.
 * select writes it through the handle, and the flow from getStateFlow then emits the new index.
 */
package app.faq.request

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The chosen feature request option; -1 while none is chosen.
 */
class OptionViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    private val selected: StateFlow<Int> = savedState.getStateFlow(KEY_SELECTED, -1)

    fun selectedIndex(): StateFlow<Int> = selected

    fun select(index: Int) {
        // Writing through the handle is what updates the flow that selectedIndex returns.
        savedState[KEY_SELECTED] = index
    }

    private companion object {
        const val KEY_SELECTED = "KEY_SELECTED"
    }
}
