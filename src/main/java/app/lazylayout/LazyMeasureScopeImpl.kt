package app.lazylayout

import i1.N_2
import androidx.compose.ui.layout.Placeable
import i1.r0_2

/**
 * Implementation of [LazyMeasureScope] which lazily composes the items during the measuring.
 */
internal class LazyMeasureScopeImpl(
    val state: ItemContentFactory,
    private val scope: r0_2
) : LazyMeasureScope, N_2 by scope {
    /* store composed items */
    private val cachedItems = hashMapOf<Int, List<Placeable>>()
    /**
     * Read once per scope, so every measure call in one pass sees the same provider.
     */
    private val itemProvider = state.providerLambda.invoke()
    
    /**
     * Composes the item at [index] once and caches its measured placeables.
     */
    override fun measure(index: Int, constraints: Long): List<Placeable> {
        // Cached by index only; a repeated call with other constraints returns the first
        // measurement.
        return cachedItems.getOrPut(index) {
            val key = itemProvider.getKey(index)
            val content = state.getContent(index, key, itemProvider.getContentType(index))
            scope.w(key, content).map { it.measure(constraints) }
        }
    }
}
