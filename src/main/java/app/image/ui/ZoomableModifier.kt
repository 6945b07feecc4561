/*
 * Turns a ZoomState into a modifier chain: the layout size feeds contentSize and refits, pointer
 * input runs the gesture loop, and a graphics layer draws the current scale and offsets.
 */
package app.image.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

internal class ZoomableModifier(private val state: ZoomState) {
    @Composable
    fun apply(modifier: Modifier): Modifier {
        val scope = rememberCoroutineScope()
        // Each new layout size becomes contentSize, and the fit size is recomputed right after
        // because fling derives its offset bounds from fitSize.
        val onSizeChanged: (IntSize) -> Unit = remember(state) {
            { size ->
                state.contentSize = size.toSize()
                state.updateFitSize()
            }
        }
        val gestureCoroutine: suspend PointerInputScope.() -> Unit = remember(state, scope) {
            { ZoomableGestureCoroutine(state, scope).run(this) }
        }
        // The Animatable values are read inside the layer block, so animation frames update the
        // layer.
        val layerTransform: GraphicsLayerScope.() -> Unit = remember(state) {
            {
                this.scaleX = state.scaleValue
                this.scaleY = state.scaleValue
                this.translationX = state.offsetX.value
                this.translationY = state.offsetY.value
            }
        }

        // pointerInput is keyed on Unit, so the running gesture loop is kept rather than restarted
        // on recomposition.
        return modifier
            .onSizeChanged(onSizeChanged)
            .pointerInput(Unit, gestureCoroutine)
            .graphicsLayer(layerTransform)
    }
}
