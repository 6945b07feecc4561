/*
 * Screen states: Loading at first, then either a Result with display items or an Error holding the
 * caught exception.
 */
package Xr

sealed interface ScratchedOfferState {

    data object Loading : ScratchedOfferState {
        override fun toString() = "Loading"
    }

    data class Result(val items: List<ScratchedOfferItem>) : ScratchedOfferState

    data class Error(val throwable: Throwable) : ScratchedOfferState
}
