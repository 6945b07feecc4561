package app.lazylayout

import C0.A1_2
import C0.D1_2
import C0.o1_2
import C0.v0_2
import kotlin.math.max

class VisibleItemRange internal constructor(
    currentIndex: Int,
    private val blockSize: Int,
    private val extraBlocks: Int
) : A1_2<IntRange> {
    private val range: v0_2<IntRange>
    private var currentIndex: Int = currentIndex
    
    init {
        // Example: blockSize 10, extraBlocks 2 and index 23 give start 20 and range 18 until 32.
        val start = (currentIndex / blockSize) * blockSize
        range = o1_2.f(
            max(start - extraBlocks, 0) until start + blockSize + extraBlocks,
            D1_2.a
        )
    }
    
    fun setCurrentIndex(currentIndex: Int) {
        // An unchanged index skips the write, so readers of the range are not invalidated.
        if (currentIndex != this.currentIndex) {
            this.currentIndex = currentIndex
            val start = (currentIndex / blockSize) * blockSize
            range.value = max(start - extraBlocks, 0) until start + blockSize + extraBlocks
        }
    }
    
    override val value: IntRange
        get() = range.value
}
