package common

import indoor.HeadPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The member's positions as indoor positioning reports them; a new collector gets the last one first. */
class HeadPositionSource {
    private val positions = MutableSharedFlow<HeadPosition>(replay = 1, extraBufferCapacity = 16)

    val flow: Flow<HeadPosition> = positions

    fun onPosition(position: HeadPosition) {
        positions.tryEmit(position)
    }
}
