package tutorial

import android.animation.Animator

/**
 * Same return-to-start behaviour as the loop listener, but usable outside this module.
 */
class SwipeTutorialRestartListener(private val swipeView: SwipeTutorialView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {/* For interface purpose */}
    override fun onAnimationCancel(animation: Animator) {/* For interface purpose */}
    override fun onAnimationStart(animation: Animator) {/* For interface purpose */}
    override fun onAnimationEnd(animation: Animator) {
        // restart to the starting position of animation
        SwipeTutorialView.animateTranslationX(swipeView.slideView, 0f, 1_000)
    }
}
