/*
 * Maps an integer kind to an animation result: 0 gives priceContentTransform, 1 gives Unit, and
 * any other kind a fade-in paired with fade-out. The scope argument is ignored.
 */
package app.pricing

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

// kind 0: price transition, 1: no-op callback, otherwise a plain cross-fade
internal class AnimatedContentTransform(
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(scope: Any?): Any = when (kind) {
        0 -> priceContentTransform
        1 -> Unit
        2 -> fadeIn() togetherWith fadeOut()
        else -> fadeIn() togetherWith fadeOut()
    }
}
