/*
 * Routes scanner screen events to the view: a scanned barcode pauses scanning, plays the scan
 * sound, then shows the barcode, while showing the screen first calls the analytics listener's
 * showCheckout.
 */
package app.bratetix

import bratetix.ScanScreenListener
import belbetor.sound.BelbetorSoundPlayer
import belbetor.sound.SoundEffect

class BelbetorPresenter(
    val screenViewAnalyticsManager: ScanScreenListener,
    val soundPlayer: BelbetorSoundPlayer,
    val view: BelbetorView,
) {

    fun onBarcodeScanned(barcode: String) {
        view.pauseScanning()
        soundPlayer.playSound(SoundEffect.Scan)
        view.showScannedBarcode(barcode)
    }

    fun onProductTitleSelected(productTitle: String) {
        view.showProductTitle(productTitle)
    }

    fun onScreenShown() {
        screenViewAnalyticsManager.showCheckout()
        view.showScannerScreen()
    }
}
