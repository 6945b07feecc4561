package app.lane2

import app.observable.ObservableList

/**
 * The member lane as the home screen shows it: its entry points, cut to the number the lane has room for.
 */
data class LaneModel(val entryPoints: ObservableList<List<LaneItem>>)
