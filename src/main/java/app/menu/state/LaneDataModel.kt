package app.menu.state

/**
 * The data one cooking-overview lane holds once loaded; sealed so the lanes' view-state mapping
 * matches every kind of lane data.
 */
sealed interface LaneDataModel
