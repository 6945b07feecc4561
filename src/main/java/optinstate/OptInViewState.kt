package optinstate

import destination.OptInDestination

/** The football passion opt-in's steps: loading, opted in, and closing (to the stamps overview when [ShowStamps.destination] says so). */
sealed class OptInViewState {
    data object Loading : OptInViewState()

    data object Done : OptInViewState()

    data class ShowStamps(val destination: OptInDestination?) : OptInViewState()
}
