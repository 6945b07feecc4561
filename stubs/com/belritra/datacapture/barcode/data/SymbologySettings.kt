// Stand-in for the bundled barcode-scanner SDK's per-symbology settings.
package com.belritra.datacapture.barcode.data

class SymbologySettings(val symbology: Symbology) {
    var isEnabled: Boolean = false
    var isColorInvertedEnabled: Boolean = false
    val enabledExtensions = mutableSetOf<String>()

    fun setExtensionEnabled(extension: String, enabled: Boolean) {
        if (enabled) enabledExtensions.add(extension) else enabledExtensions.remove(extension)
    }
}
