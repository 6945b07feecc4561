/*
 * Plays a single scale pulse on the given float state.
 */
package app.quantity2

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

internal class OrderOverviewViewModel(
    private val alwaysAnimate: Boolean,
    private val product: PlusMinViewData,
    private val scale: MutableFloatState
) {

    suspend fun run() {
        // Runs only when alwaysAnimate is set or quantity is 0. For example, quantity 3 without
        // alwaysAnimate returns at once and leaves scale untouched.
        if (!alwaysAnimate && product.quantity != 0) return

        // Grow to 1.4x, then shrink back over 200 ms.
        animate(1.0f, 1.4f, block = BundlePriceAdapter(scale, 0))
        animate(1.4f, 1.0f, animationSpec = tween(durationMillis = 200)) { value, _ ->
            scale.floatValue = value
        }
    }
}
