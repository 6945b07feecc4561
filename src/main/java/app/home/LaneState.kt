package app.home

import app.home.lanes.LaneViewData

/**
 * What the cooking overview shows: loading, an error (with its cause, if any) or its lanes.
 */
sealed class LaneState {
    data object Loading : LaneState()

    data class Error(val error: Throwable?) : LaneState()

    data class Content(val lanes: List<LaneViewData>) : LaneState()
}
