/*
 * Actions a scan screen offers: dialogs, permission prompt, pausing and closing.
 */
package app.camera

interface ScanView {
    fun showNoCameraDialog()

    fun ensureCameraPermission()

    fun showPermanentlyDeniedDialog()

    fun pauseScanning()

    fun close()

}
