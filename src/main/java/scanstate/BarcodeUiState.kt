package scanstate

/**
 * What the scanner screen shows: the camera scanning or not, the loader over it or not.
 */
data class BarcodeUiState(
    val enableScanning: Boolean,
    val showLoader: Boolean
) {
    val isScanning: Boolean get() = enableScanning
    val isProcessing: Boolean get() = showLoader
}
