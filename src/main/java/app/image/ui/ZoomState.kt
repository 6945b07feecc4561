package app.image.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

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

    /**
     * One step of a gesture: scales by [zoom] about [centroid] within the scale bounds, moves by
     * [pan], and keeps the offsets within the room the scaled content leaves in its layout
     * ([contentSize]); the centroid is tracked for the release velocity [settle] uses.
     */
    internal suspend fun fling(pan: Offset, zoom: Float, centroid: Offset, timeMillis: Long) = coroutineScope {
        val size = fitSize * scale.value
        val newScale = (scale.value * zoom).coerceIn(0.9f, maxScale)
        val newSize = fitSize * newScale
        val deltaWidth = newSize.width - size.width
        val deltaHeight = newSize.height - size.height
        // The centroid measured from the top left corner of the scaled content, so the point under
        // the fingers stays put while the content grows or shrinks.
        val xInContent = centroid.x - offsetX.value + (size.width - contentSize.width) * 0.5f
        val yInContent = centroid.y - offsetY.value + (size.height - contentSize.height) * 0.5f
        val x = offsetX.value + pan.x + deltaWidth * 0.5f - deltaWidth * xInContent / size.width
        val y = offsetY.value + pan.y + deltaHeight * 0.5f - deltaHeight * yInContent / size.height

        velocityTracker.addPosition(timeMillis, centroid)
        if (zoom != 1f) launch { scale.snapTo(newScale) }

        val boundX = maxOf(newSize.width - contentSize.width, 0f) * 0.5f
        offsetX.updateBounds(-boundX, boundX)
        launch { offsetX.snapTo(x) }
        val boundY = maxOf(newSize.height - contentSize.height, 0f) * 0.5f
        offsetY.updateBounds(-boundY, boundY)
        launch { offsetY.snapTo(y) }
    }

    /**
     * Turns gestures on or off and brings the content back to its resting scale and position, so
     * a viewer whose zoom is switched starts from the unzoomed image.
     */
    suspend fun setEnabledWithReset(enabled: Boolean) = coroutineScope {
        this@ZoomState.enabled = enabled
        launch { scale.snapTo(1f) }
        launch { offsetX.snapTo(0f) }
        launch { offsetY.snapTo(0f) }
    }

    /**
     * The end of a gesture: the offsets glide on with the release velocity and slow down by
     * [velocityDecay], and content shrunk below its resting scale springs back to 1.
     */
    internal suspend fun settle() = coroutineScope {
        val velocity = velocityTracker.calculateVelocity()
        velocityTracker.resetTracking()
        if (velocity.x != 0f) launch { offsetX.animateDecay(velocity.x, velocityDecay) }
        if (velocity.y != 0f) launch { offsetY.animateDecay(velocity.y, velocityDecay) }
        if (scale.value < 1f) launch { scale.animateTo(1f) }
    }
}
