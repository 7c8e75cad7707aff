package transitions

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/**
 * The sheet's content appearing: views fade in while the layout settles.
 */
class AppearTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(Fade(Fade.IN)).addTransition(ChangeBounds())
    }
}

/**
 * A new rating selected: old texts fade out, moved views slide, then new texts fade in.
 */
class SelectionTransition : TransitionSet() {
    init {
        ordering = ORDERING_SEQUENTIAL
        addTransition(Fade(Fade.OUT)).addTransition(ChangeBounds()).addTransition(Fade(Fade.IN))
    }
}
