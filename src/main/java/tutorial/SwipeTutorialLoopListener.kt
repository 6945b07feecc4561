/*
 * When an animation ends, slides the tutorial view's slideView back to translationX 0, starting
 * after a one-second delay; the other callbacks do nothing.
 */
package tutorial

import android.animation.Animator

internal class SwipeTutorialLoopListener(private val swipeView: SwipeTutorialView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) { /* For interface purpose */ }
    override fun onAnimationStart(animation: Animator) { /* For interface purpose */ }
    override fun onAnimationEnd(animation: Animator) {
        SwipeTutorialView.animateTranslationX(swipeView.slideView, 0f, 1_000)
    }
}
