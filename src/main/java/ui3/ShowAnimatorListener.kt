/*
 * Holds the controller's isShowing true from the start of a show animation until it ends or is
 * cancelled, which stops animateVisibility from restarting the show.
 */
package ui3

import android.animation.Animator

class ShowAnimatorListener(
  private val controller: BottomButtonController,
): Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {
    controller.isShowing = true
  }

  override fun onAnimationEnd(animation: Animator) {
    controller.isShowing = false
  }

  override fun onAnimationCancel(animation: Animator) {
    controller.isShowing = false
  }

  override fun onAnimationRepeat(animation: Animator) {
    // ignored.
  }
}
