/*
 * Wraps the marker shown when no location is available.
 */
package app.ixrevia

import app.location.NoLocationMarker

data class NoLocationAvailableViewData(val noLocationMarker: NoLocationMarker)
