/*
 * Holds the stamp detail screen's repository, a one-slot event stream and the program id read from
 * saved state.
 */
package nl.ah.appie.stamps.presentation.velsario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gb.StampRepository
import hh0.StampDetailEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class StampDetailViewModel(
    val repository: StampRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * One extra buffer slot with DROP_LATEST: while a collector is busy, one event waits and any
     * further ones are discarded.
     */
    val mutableEvents = MutableSharedFlow<StampDetailEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    val events: SharedFlow<StampDetailEvent> = mutableEvents.asSharedFlow()

    val stampProgramId = savedStateHandle.a.get(
        "stamp_program_arg"
    ) as Long?
}
