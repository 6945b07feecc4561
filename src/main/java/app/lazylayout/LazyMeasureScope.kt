package app.lazylayout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Sealed: direct implementations must be in this module and package.
 */
sealed interface LazyMeasureScope : MeasureScope {
    
    /**
     * Composes and measures an item.
     * @param index the index of item to compose.
     */
    fun measure(index: Int, constraints: Long): List<Placeable>
    
}
