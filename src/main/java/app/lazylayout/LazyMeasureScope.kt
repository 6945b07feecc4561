package app.lazylayout

import i1.N_2
import androidx.compose.ui.layout.Placeable
/**
 * Sealed: direct implementations must be in this module and package.
 */
sealed interface LazyMeasureScope : N_2 {
    
    /**
     * Composes and measures an item.
     * @param index the index of item to compose.
     */
    fun measure(index: Int, constraints: Long): List<Placeable>
    
}
