/*
 * Exposes a window of indices around a current index as Compose state. The window is aligned to
 * blocks of blockSize and widened by extraBlocks. setCurrentIndex rebuilds it only when the index
 * changes. Structural equality keeps readers from being notified when the new range equals the old
 * one.
 */
package app.lazylayout

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import kotlin.math.max

class VisibleItemRange internal constructor(
    currentIndex: Int,
    private val blockSize: Int,
    private val extraBlocks: Int
) : State<IntRange> {
    private val range: MutableState<IntRange>
    private var currentIndex: Int = currentIndex
    
    init {
        // For example, index 23 with blockSize 10 and extraBlocks 2 gives start 20 and the range
        // 18 until 32.
        val start = (currentIndex / blockSize) * blockSize
        range = mutableStateOf(
            max(start - extraBlocks, 0) until start + blockSize + extraBlocks,
            structuralEqualityPolicy()
        )
    }
    
    fun setCurrentIndex(currentIndex: Int) {
        if (currentIndex != this.currentIndex) {
            this.currentIndex = currentIndex
            val start = (currentIndex / blockSize) * blockSize
            range.value = max(start - extraBlocks, 0) until start + blockSize + extraBlocks
        }
    }
    
    override val value: IntRange
        get() = range.value
}
