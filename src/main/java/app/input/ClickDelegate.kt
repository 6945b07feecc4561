/*
 * Turns a click into a different action depending on the mode value: mode 0 triggers a long click
 * on the input layout of a CardImageKt, and any other mode forwards the click to a
 * LottieAnimationButton's own listener and may start a text fade-out animation. The item must
 * match the type its mode expects, or the cast throws ClassCastException.
 */
package app.input

import android.view.View
import app.ui.animation.ButtonTransitionListener
import nl.ah.appie.util.view.LottieAnimationButton

class ClickDelegate(private val item: View, private val listener: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (listener) {
            0 -> (item as CardImageKt).binding.inputLayout.performLongClick()
            else -> (item as LottieAnimationButton).apply button@{
                // Nothing happens when the button has no onClickListener, so the animation only
                // runs after a real click handler has been called.
                onClickListener?.let {
                    it.onClick(p0)
                    if (materialAnimationListener != null) {
                        // Clicking is turned off before the fade starts; the text alpha then goes
                        // from fully opaque (255) to transparent (0) in the button's default text
                        // colour.
                        isClickable = false
                        animateTextAlpha(
                            textColors.defaultColor,
                            startAlpha = 255,
                            endAlpha = 0
                        ).apply {
                            addListener(ButtonTransitionListener(this@button))
                            start()
                        }
                    }
                }
            }
        }
    }
}
