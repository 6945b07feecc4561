/*
 * Three reservation outcomes as objects: success, a pending reservation, or an unknown failure.
 */
package payment.model

sealed interface ReservationResult {

    public data object Success : ReservationResult

    public data object FailurePendingReservation : ReservationResult

    public data object FailureUnknown : ReservationResult
}
