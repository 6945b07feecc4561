package highlight

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** Draws attention to a tab: its view grows a little and springs back. */
class TabHighlightAnimation(private val view: View) {

    fun start(): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, SCALE, 1f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, SCALE, 1f),
        )
        duration = DURATION_MS
        start()
    }

    private companion object {
        const val SCALE = 1.2f
        const val DURATION_MS = 400L
    }
}
