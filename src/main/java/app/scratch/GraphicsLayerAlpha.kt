/*
 * A graphics-layer block that sets the scope's alpha to the fixed value given at construction.
 */
package app.scratch

import kotlin.Unit
import kotlin.jvm.functions.Function1

class GraphicsLayerAlpha(
    private val alpha: Float
) : Function1<androidx.compose.ui.graphics.GraphicsLayerScope, Unit> {
    override fun invoke(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        scope.alpha = alpha
    }

}
