package app.image.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.util.VelocityTracker

class ZoomState(
    val maxScale: Float,
    internal var containerSize: Size,
    internal val velocityDecay: DecayAnimationSpec<Float>
) {
    init {
        // Scale bounds below run from 0.9 up to maxScale, so a maxScale under 1 would leave the
        // upper bound below the resting scale of 1.
        require(maxScale >= 1.0f) { "maxScale must be at least 1.0." }
    }

    private val scale = Animatable(1f).apply {
        // The lower bound of 0.9 lets the content shrink a little past its resting scale of 1.
        updateBounds(0.9f, maxScale)
    }
    val scaleValue: Float get() = scale.value

    val offsetX = Animatable(0f)
    val offsetY = Animatable(0f)
    var contentSize = Size.Unspecified

    internal var fitSize = Size.Unspecified
        private set

    private val velocityTracker = VelocityTracker()
    internal var enabled = true

    /**
     * Null means no decision has been made yet for the current gesture; the first transform event
     * fills it in.
     */
    internal var gestureAllowed: Boolean? = null

    fun updateFitSize() {
        // Worked example: container 200x100 and content 400x100 give ratios 2 and 4, so the height
        // ratio 1 applies and fitSize is 200x100.
        fitSize = when {
            contentSize == Size.Unspecified -> Size.Unspecified
            containerSize == Size.Unspecified -> contentSize
            // Scale by the width ratio when the container is relatively wider, else by the height ratio
            containerSize.width / containerSize.height > contentSize.width / contentSize.height ->
                containerSize * (contentSize.width / containerSize.width)
            else -> containerSize * (contentSize.height / containerSize.height)
        }
    }
}
