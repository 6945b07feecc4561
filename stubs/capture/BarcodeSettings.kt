// Stand-in for the bundled barcode-scanner SDK's capture settings in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls (setters as functions, the duplicate filter in
// milliseconds); it fills the stand-in's BarcodeCaptureSettings.
package capture

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologySettings
import com.belritra.datacapture.core.area.LocationSelection
import com.belritra.datacapture.core.time.TimeInterval

class BarcodeSettings {
    val settings = BarcodeCaptureSettings()

    /** The duplicate filter in milliseconds. */
    var codeDuplicateFilter: Int
        get() = settings.codeDuplicateFilter.millis.toInt()
        set(value) {
            settings.codeDuplicateFilter = TimeInterval.millis(value.toLong())
        }

    fun enableSymbology(symbology: Symbology, enabled: Boolean) = settings.enableSymbology(symbology, enabled)

    fun getSymbologySettings(symbology: Symbology): Symbologies = Symbologies(settings.getSymbologySettings(symbology))

    fun setLocationSelection(selection: LocationSelection?) {
        settings.locationSelection = selection
    }

    /** One symbology's settings. */
    class Symbologies(val settings: SymbologySettings) {
        fun setEnabled(enabled: Boolean) {
            settings.isEnabled = enabled
        }

        fun setColorInvertedEnabled(enabled: Boolean) {
            settings.isColorInvertedEnabled = enabled
        }

        fun setExtensionEnabled(extension: String, enabled: Boolean) = settings.setExtensionEnabled(extension, enabled)
    }
}
