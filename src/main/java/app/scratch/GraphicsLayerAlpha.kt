package app.scratch

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Graphics layer block that passes the stored value to n on the layer scope.
 */
class GraphicsLayerAlpha(
    private val alpha: Float
) : Function1<V0.o1_2, Unit> {
    override fun invoke(scope: V0.o1_2) {
        scope.n(alpha)
    }

}
