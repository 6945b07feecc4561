package app.rotation

import androidx.transition.Fade
import androidx.transition.TransitionSet

object TransitionSetFactory {
    @JvmStatic
    fun createTransitionSet(): TransitionSet {
        val transitionSet = TransitionSet()
        // sequential ordering: the fade out finishes before the fade in starts
        transitionSet.setOrdering(1)

        val fade = Fade()
        fade.duration = 250
        // fade out
        fade.setMode(2)
        // Added before fadeIn, so with sequential ordering it runs first; the whole set lasts 500
        // (two fades of 250).
        transitionSet.addTransition(fade)

        val fadeIn = Fade()
        fadeIn.duration = 250
        // fade in
        fadeIn.setMode(1)
        transitionSet.addTransition(fadeIn)

        return transitionSet
    }
}
