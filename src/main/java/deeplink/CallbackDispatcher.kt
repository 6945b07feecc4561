/*
 * Wraps a target as a one-argument function whose integer code picks the behavior: code 0 finishes
 * the consent activity, code 1 draws content and then each particle clipped to the canvas, and any
 * other code clears the loading flag of a loaded screen state.
 */
package deeplink

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlinx.coroutines.flow.update
import particles.ParticleState
import screen.ScreenViewModel
import screen.loadedStateOf
import screenstate.UiState

/**
 * Runs one of several unrelated callbacks, selected by [action].
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val action: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (action) {
            0 -> (target as ConsentActivity).finish()
            1 -> {
                val drawScope = obj as ContentDrawScope
                // Content is drawn first so particles render on top of it.
                drawScope.drawContent()
                val particleState = target as ParticleState
                particleState.canvasSize.value = drawScope.size
                val width = drawScope.size.width
                val height = drawScope.size.height
                // Clip all particles to the canvas bounds.
                val outerContext = drawScope.drawContext
                val outerSize = outerContext.size
                // This save pairs with the restore after the loop, so the clip limits only the
                // particle drawing.
                outerContext.canvas.save()
                outerContext.transform.clipRect(0.0f, 0.0f, width, height, ClipOp.Intersect)
                for (particle in particleState.particles()) {
                    val context = drawScope.drawContext
                    val previousSize = context.size
                    // A save and restore per particle keeps one particle's translate and rotate
                    // from carrying over to the next.
                    context.canvas.save()
                    val transform = context.transform
                    transform.translate(particle.x, particle.y)
                    transform.rotate(particle.rotation, Offset.Zero)
                    particleState.renderer.value.onDraw(drawScope, particle)
                    context.canvas.restore()
                    context.size = previousSize
                }
                outerContext.canvas.restore()
                outerContext.size = outerSize
            }
            else -> {
                val viewModel = target as ScreenViewModel
                val loaded = loadedStateOf(viewModel.stateHolder.state.value as UiState)
                // If the current state yields no loaded state, uiState is left unchanged.
                if (loaded != null) {
                    viewModel.uiState.update { loaded.copy(isLoading = false) }
                }
            }
        }
    }
}
