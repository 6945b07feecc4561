/*
 * Slides a button container along Y in response to scrolling, moving it to 0 to show it or to its
 * own height to hide it, over 250 ms each way. The listener classes set isShowing and isHiding
 * while an animation runs, which keeps repeated scroll events from restarting the same slide.
 * buttonContainer must be assigned before the first call.
 */
package ui3

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

class BottomButtonController {
  lateinit var buttonContainer: ViewGroup

  var lastOffset = 0

  var isHiding = false
  var isShowing = false

  fun animateVisibility(scrollingDown: Boolean, atBottom: Boolean) {
    val visible = buttonContainer.translationY == 0f
    // True when the container already sits a full height down, which is where the hide animation
    // ends.
    val fullyVisible = buttonContainer.translationY == buttonContainer.height.toFloat()
    val needsToBeVisible = scrollingDown && !fullyVisible && !isHiding

    // Scrolling down while at the end of the list still shows the buttons, for example a fling
    // that reaches the last row.
    if ((!scrollingDown && !visible && !isShowing) || (scrollingDown && atBottom)) {
      val anim = ObjectAnimator.ofFloat(
        buttonContainer,
        View.TRANSLATION_Y,
        buttonContainer.translationY,
        0f,
      )
      // Auto-cancel stops any running slide of the same property on this view, so a show
      // interrupts a hide, and that hide's cancel callback clears its flag.
      anim.setAutoCancel(true)
      anim.duration = 250
      anim.addListener(ShowAnimatorListener(controller = this))

      anim.start()
    } else if (needsToBeVisible) {
      val h = buttonContainer.height
      val anim = ObjectAnimator.ofFloat(
        buttonContainer,
        View.TRANSLATION_Y,
        buttonContainer.translationY,
        h.toFloat(),
      )
      anim.setAutoCancel(true)
      anim.duration = 250

      anim.addListener(HideAnimatorListener(controller = this))
      anim.start()
    }
  }
}
