package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import feedback.FeedbackFragment.CameFrom
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Shared by FaqActivity and its pages: the toolbar title, the click feedback settings, and the
 * actions the pages send, handed on to the activity one by one.
 */
internal class HowToViewModel : ViewModel() {
    private val mutableTitle = MutableStateFlow<String?>(null)
    private val events = Channel<HowToAction>(Channel.UNLIMITED)
    private val vibrationEnabled = MutableStateFlow(false)
    private val soundEnabled = MutableStateFlow(false)

    val title: Flow<String> = mutableTitle.filterNotNull()

    val event: Flow<HowToAction> = events.receiveAsFlow()

    fun setTitle(title: String) {
        mutableTitle.value = title
    }

    fun vibrationEnabledFlow(): StateFlow<Boolean> = vibrationEnabled

    fun soundEnabledFlow(): StateFlow<Boolean> = soundEnabled

    fun setFeedbackEnabled(vibration: Boolean, sound: Boolean) {
        vibrationEnabled.value = vibration
        soundEnabled.value = sound
    }

    /**
     * The feedback page's choices become an email: submit carries the text, "none" an empty one.
     * A submitted feature request closes the screen.
     */
    fun handleAction(action: HowToAction) {
        val event = when (action) {
            is HowToAction.SubmitFeedback -> HowToAction.SendEmailAction(action.text, action.cameFrom)
            HowToAction.NoFeedback -> HowToAction.SendEmailAction("", CameFrom.OTHER)
            HowToAction.SubmitRequest -> HowToAction.FinishAction
            else -> action
        }
        viewModelScope.launch { events.send(event) }
    }
}
