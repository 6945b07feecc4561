/*
 * Carries two view flags, one turning scanning on and one showing a loader.
 */
package al

data class BarcodeViewData(
    val enableScanning: Boolean,
    val showLoader: Boolean,
)
