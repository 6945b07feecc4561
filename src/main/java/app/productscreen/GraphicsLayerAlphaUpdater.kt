package app.productscreen

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Класс для обновления альфа-графического слоя на основе видимости.
 * Если видимость активна, альфа-слоя обновляется до заданного значения; в противном случае устанавливается в 0.
 */
class GraphicsLayerAlphaUpdater(private val offsetDp: Float, private val isVisible: State<Boolean>) : (GraphicsLayerScope) -> Unit {
    /**
     * The constructor value is used directly as the alpha when visible. When hidden, the alpha is
     * zero and the layer is not drawn.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = if (isVisible.value) offsetDp else 0f
    }
}
