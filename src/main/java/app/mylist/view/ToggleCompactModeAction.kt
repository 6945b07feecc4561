/*
 * Flips the stored compact-mode preference and rebuilds the list items so the new mode shows. It
 * then tracks a display mode change event for the new mode.
 */
package app.mylist.view

import app.analytics.events3.DisplayModeChange

class ToggleCompactModeAction(private val viewModel: ListViewModel) : () -> Unit {
    override fun invoke() {
        val prefs = viewModel.prefs.prefs
        // A missing preference counts as false, so the first toggle turns compact mode on.
        val isCompactModeEnabled = !prefs.getBoolean("mylist_compact_mode", false)
        prefs.edit().putBoolean("mylist_compact_mode", isCompactModeEnabled).apply()
        viewModel.buildListItems()

        val listAnalyticsManager = viewModel.listAnalyticsManager
        if (isCompactModeEnabled) {
            listAnalyticsManager.eventTracker.track(DisplayModeChange(DisplayModeChange.DisplayMode.DISPLAY_MODE_COMPACT))
        } else {
            listAnalyticsManager.eventTracker.track(DisplayModeChange(DisplayModeChange.DisplayMode.DISPLAY_MODE_REGULAR))
        }
    }
}
