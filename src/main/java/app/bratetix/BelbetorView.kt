/*
 * Scanner screen view that extends ScanView with screen, title and barcode display.
 */
package app.bratetix

import app.camera.ScanView

interface BelbetorView : ScanView {

    fun showScannerScreen()

    fun showProductTitle(productTitle: String)

    fun showScannedBarcode(barcode: String)
}
