/*
 * Groups map callback types; MarkerListener receives one Marker per event.
 */
package app.map

interface MapCallbacks {

    fun interface MarkerListener {
        fun onEventReceived(marker: Marker)
    }
}
