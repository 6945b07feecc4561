package cooking.menu

import app.model3.Member2
import mapmarkers.MarkerOverlay

/**
 * Two members count as unchanged when their id, guest state and first name match.
 */
internal val isSameMember: (Member2, Member2) -> Boolean = { old, new ->
    old.id == new.id && old.isAnonymous == new.isAnonymous && old.name?.firstName == new.name?.firstName
}

/**
 * Sets the marker's title and refreshes the info window if it is currently shown.
 */
internal val updateMarkerTitle: MarkerOverlay.(String) -> Unit = { title ->
    marker.setTitle(title)
    if (marker.isInfoWindowShown()) {
        // Showing the window again redraws it so the new title appears.
        marker.showInfoWindow()
    }
}
