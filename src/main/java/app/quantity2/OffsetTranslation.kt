/*
 * Shifts a layer left by size, minus limit once size exceeds it; for example, size 100 and limit
 * 40 give -60.
 */
package app.quantity2

import androidx.compose.ui.graphics.GraphicsLayerScope

class OffsetTranslation(val size: Int, val limit: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationX =
            (-size + if (size <= limit) 0 else limit).toFloat()
    }
}
