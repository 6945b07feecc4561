/*
 * Represents a slot-loading outcome: nothing to show, days with a selected index, or a failure.
 */
package app.slots2

sealed interface SlotsState {
    data object Empty : SlotsState
    data class Content(
        val selectedItemIndex: Int,
        val items: List<DaySlots>,
    ) : SlotsState

    /**
     * Failures are split by cause, and only NoDeliveryAtAddress carries data: the server's
     * message.
     */
    sealed interface Failure : SlotsState {
        data object NoInternetConnection : Failure
        data class NoDeliveryAtAddress(val serverMessage: String) : Failure
        data object UnrecognizedAddress : Failure
        data object CircuitBreaker : Failure
        data object BackendUnavailable : Failure
        data object BackendIssue : Failure
        data object Unknown : Failure
    }
}
