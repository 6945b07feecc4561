/*
 * A FrameLayout base for swipe tutorials. Subclasses supply a background view and a sliding view,
 * and on the first attach to a window these go in as children, with the background below. The
 * shared animateTranslationX helper moves a view horizontally, and the loop listeners use it.
 */
package tutorial

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class SwipeTutorialView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    abstract val slidedView: View
    abstract val swipeTutorialDirection: SwipeTutorialDirection

    var isViewInitialized: Boolean = false
    var isTutorialPlaying: Boolean = false
    private lateinit var backgroundView: View
    lateinit var slideView: View

    abstract fun getBackgroundView(): View

    abstract fun setupChildViews()

    /**
     * This is final so that the one-time child setup always runs; slideView is only set in here,
     * so reading it before the first attach throws.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The child views are added only on the first attach
        if (!isViewInitialized) {
            backgroundView = getBackgroundView()
            // slideView is set before setupChildViews runs, so the subclass can use it there.
            slideView = slidedView
            setupChildViews()
            // Index 0 puts the background under the sliding view at index 1.
            addView(backgroundView, 0)
            addView(slideView, 1)
            isViewInitialized = true
        }
    }

    companion object {

        /**
         * Starts a 500 ms animation of translationX to the target value after the given delay, and
         * returns the animator that was started.
         */
        fun animateTranslationX(view: View, value: Float, delay: Long) = ObjectAnimator.ofFloat(view, "translationX", value).apply {
            duration = 500
            startDelay = delay
            start()
        }
    }
}
