package barcodescan

/**
 * The barcode scanning screen as its presenter and permission listener drive it.
 */
interface BarcodeScanView {
    fun onCameraReady()

    fun onCameraPermissionDenied()

    fun showCameraRequiredDialog()

    fun pauseScanning()

    fun close()
}
