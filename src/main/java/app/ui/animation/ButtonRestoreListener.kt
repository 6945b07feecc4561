/*
 * Puts a LottieAnimationButton back to its saved state when an animation ends. Its text, compound
 * drawables, left padding and width are restored, the text then fades back in, and the button
 * becomes clickable again 100 ms after that fade ends.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nl.ah.appie.util.view.LottieAnimationButton

class ButtonRestoreListener(val button: LottieAnimationButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = with(button) {
        setText(originalText)
        // originalDrawables holds four entries in left, top, right, bottom order, as
        // compoundDrawables returns them.
        originalDrawables.let { setCompoundDrawablesWithIntrinsicBounds(it[0], it[1], it[2], it[3]) }
        // Only the left padding is restored; top, right and bottom keep their current values.
        setPadding(originalPaddingLeft, paddingTop, paddingRight, paddingBottom)
        layoutParams.width = originalWidth
        requestLayout()

        createFadeAnimator(textColors.defaultColor, 0, 255).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    button.postDelayed(
                        EnableClickRunnable(button),
                        100L
                    )
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    class EnableClickRunnable(val button: LottieAnimationButton) : Runnable {
        override fun run() {
            button.isClickable = true
        }
    }
}
