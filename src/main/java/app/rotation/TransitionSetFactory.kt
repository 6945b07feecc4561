package app.rotation

import androidx.transition.Fade
import androidx.transition.TransitionSet

object TransitionSetFactory {
    @JvmStatic
    fun createTransitionSet(): TransitionSet {
        val transitionSet = TransitionSet()
        // sequential ordering: the fade out finishes before the fade in starts
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL)

        val fade = Fade()
        fade.duration = 250
        // fade out
        fade.setMode(Fade.OUT)
        // Added before fadeIn, so with sequential ordering it runs first; the whole set lasts 500
        // (two fades of 250).
        transitionSet.addTransition(fade)

        val fadeIn = Fade()
        fadeIn.duration = 250
        // fade in
        fadeIn.setMode(Fade.IN)
        transitionSet.addTransition(fadeIn)

        return transitionSet
    }
}
