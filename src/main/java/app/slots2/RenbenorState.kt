package app.slots2

import address.Address2
import renbenor.RenbenorMethodViewData

sealed interface RenbenorState {
    data class Content(
        val renbenorMethod: RenbenorMethodViewData,
        val address: Address2?,
        val slotsByDay: SlotsState,
    ) : RenbenorState

    /**
     * Loading carries no data until the renbenor method and slots are known.
     */
    data object Loading : RenbenorState
}
