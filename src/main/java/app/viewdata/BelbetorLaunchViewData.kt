package app.viewdata

/**
 * Only says whether a belbetor session has already started.
 */
data class BelbetorLaunchViewData(
    val sessionStarted: Boolean
)
