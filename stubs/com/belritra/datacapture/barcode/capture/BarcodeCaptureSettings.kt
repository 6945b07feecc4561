// Stand-in for the bundled barcode-scanner SDK's capture settings: which symbologies are read, the
// duplicate filter and the location selection, as the scanner screens set them.
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologySettings
import com.belritra.datacapture.core.area.LocationSelection
import com.belritra.datacapture.core.time.TimeInterval

class BarcodeCaptureSettings {
    private val symbologies = mutableMapOf<Symbology, SymbologySettings>()
    var codeDuplicateFilter: TimeInterval = TimeInterval.millis(0L)
    var locationSelection: LocationSelection? = null

    fun getSymbologySettings(symbology: Symbology): SymbologySettings =
        symbologies.getOrPut(symbology) { SymbologySettings(symbology) }

    fun enableSymbology(symbology: Symbology, enabled: Boolean) {
        getSymbologySettings(symbology).isEnabled = enabled
    }
}
