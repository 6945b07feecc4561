/*
 * Holds the shared bookkeeping for impression tracking: pending countdown jobs, keys already
 * emitted and the last bounds for each item key, all in concurrent maps, plus the flow that
 * delivers emitted keys.
 */
package app.util5

import androidx.lifecycle.LifecycleCoroutineScope
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ImpressionState(
    coroutineScope: LifecycleCoroutineScope,
) {
    private val coroutineScope: CoroutineScope = coroutineScope
    private val countDownMillis: Long = 1000L
    private val visibleThreshold: Float = 0.5f

    /**
     * With no replay or buffer, emit suspends until collectors take the key, and a key emitted
     * while nothing is collecting is lost.
     */
    private val _emissions = MutableSharedFlow<Any>()
    internal val emissions: SharedFlow<Any> = _emissions

    private val jobs = ConcurrentHashMap<Any, Job>()
    private val emittedKeys = ConcurrentHashMap.newKeySet<Any>()
    private val itemBounds = ConcurrentHashMap<Any, ItemBounds>()

    internal fun getCoroutineScope(): CoroutineScope = coroutineScope
    internal fun getCountDownMillis(): Long = countDownMillis
    internal fun getVisibleThreshold(): Float = visibleThreshold
    internal fun getJobs(): ConcurrentHashMap<Any, Job> = jobs
    internal fun getEmittedKeys(): ConcurrentHashMap.KeySetView<Any, Boolean> = emittedKeys
    internal fun getItemBounds(): ConcurrentHashMap<Any, ItemBounds> = itemBounds

    internal suspend fun emit(key: Any) {
        _emissions.emit(key)
    }

    companion object {
        /**
         * Overlap of the item's window bounds with the host view's visible rect, divided by the
         * item's full size. For example, a 100x100 item overlapping by 100x40 gives 4000/10000 =
         * 0.4, which fails the 0.5 threshold.
         */
        internal fun isVisibleEnough(itemBounds: ItemBounds, visibleThreshold: Float): Boolean {
            val (size, rect1, rect2) = itemBounds
            val intersectHeight = min(rect1.bottom, rect2.bottom) - max(rect1.top, rect2.top)
            val intersectWidth = min(rect1.right, rect2.right) - max(rect1.left, rect2.left)
            // A negative extent on either axis means the two rects do not overlap.
            if (intersectHeight < 0f || intersectWidth < 0f) {
                return false
            }
            val intersectionArea = intersectWidth * intersectHeight
            val totalArea = size.width * size.height
            val visibilityRatio = intersectionArea / totalArea
            return visibilityRatio >= visibleThreshold
        }
    }
}
