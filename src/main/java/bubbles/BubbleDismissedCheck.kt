/*
 * Reports whether this page's flag is set; a missing entry reads as false.
 */
package bubbles

import androidx.compose.runtime.snapshots.SnapshotStateMap

class BubbleDismissedCheck(
    private val flags: SnapshotStateMap<Int, Boolean>,
    private val index: Int
) : () -> Boolean {
    override fun invoke(): Boolean = flags[index] == true
}
