/*
 * Stores the expanded items as an IntArray in the SavedStateHandle and exposes them as a set.
 * onExpanded and onCollapsed rebuild the whole array from the current value, and expandedItems
 * follows each write.
 */
package app.howto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import androidx.lifecycle.viewModelScope

/**
 * Which how-to items are expanded, keyed by their description resource; kept across recreation.
 */
class HowToExpansionViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    private val expanded = savedState.getStateFlow(KEY_EXPANDED, intArrayOf())

    /**
     * Sharing starts eagerly with the current value, so expandedItems.value is right before any
     * collector attaches.
     */
    val expandedItems: StateFlow<Set<Int>> = expanded.map { it.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, expanded.value.toSet())

    fun onExpanded(descriptionRes: Int) {
        // Going through a set drops duplicates, so expanding the same item twice stores it once.
        savedState[KEY_EXPANDED] = (expanded.value.toSet() + descriptionRes).toIntArray()
    }

    fun onCollapsed(descriptionRes: Int) {
        savedState[KEY_EXPANDED] = (expanded.value.toSet() - descriptionRes).toIntArray()
    }

    private companion object {
        const val KEY_EXPANDED = "KEY_EXPANDED"
    }
}
