package analytics

import androidx.lifecycle.SavedStateHandle
import app.screen2.ParentScreenNameResolver
import app.tracking6.EventTracker

/**
 * The premium screens' analytics: the app's tracker and the screen the premium page was opened
 * from (the fragment's PARENT_SCREEN_NAME argument), which the premium events name in their section.
 */
class PremiumAnalyticsManager(
    val tracker: EventTracker,
    savedStateHandle: SavedStateHandle,
) {
    val screenContext: String = ParentScreenNameResolver.getParentScreenName(savedStateHandle)
}
