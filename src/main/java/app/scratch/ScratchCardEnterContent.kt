/*
 * Supplies the content lambda for an AnimatedVisibility: a Canvas clipped to its bounds. Its
 * pointer input comes from a ScratchTouchListener and its drawing from a ScratchCanvasDrawer, and
 * both are given the same visibleState. Each is held in remember, so it is rebuilt only when its
 * own inputs change.
 */
package app.scratch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import gestures.pointerHandler

internal class ScratchCardEnterContent(
    private val modifier: Modifier,
    private val visibleState: V0.w1_2,
    private val onRevealProgress: (Float, Float) -> Unit,
    private val onRevealComplete: (U0.i_2) -> Unit,
    private val density: U0.d_2,
    private val revealSize: Float,
    private val shape: androidx.compose.ui.graphics.LinearGradient,
    private val animationSeed: Long
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        scope.apply {
            val overlayModifier = modifier.clipToBounds()

            // Rebuilt only when visibleState or onRevealProgress changes, so touches keep reaching
            // the same listener across recompositions.
            val pointerScope = remember(visibleState, onRevealProgress) {
                ScratchTouchListener(visibleState, onRevealProgress)
            }.let { pointer ->
                overlayModifier.pointerHandler(pointer)
            }

            // Every constructor argument is a remember key, so any change to them builds a fresh
            // drawer.
            val drawScope = remember(onRevealComplete, density, visibleState, revealSize, shape, animationSeed) {
                ScratchCanvasDrawer(onRevealComplete, density, visibleState, revealSize, shape, animationSeed)
            }

            // The drawer object is passed as the Canvas draw block.
            Canvas(pointerScope, drawScope)
        }
    }
}
