/*
 * Keeps the controller's isHiding true only between the start of a hide animation and its end or
 * cancel, so animateVisibility starts no second hide meanwhile.
 */
package ui3

import android.animation.Animator

class HideAnimatorListener(
  private val controller: BottomButtonController,
): Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {
    controller.isHiding = true
  }

  override fun onAnimationEnd(animation: Animator) {
    controller.isHiding = false
  }

  override fun onAnimationCancel(animation: Animator) {
    controller.isHiding = false
  }

  override fun onAnimationRepeat(animation: Animator) {
    // ignored.
  }
}
