package barcodescan

/**
 * Presenter of a barcode scanning screen: tells the screen what to show when scanning cannot go on.
 */
class BarcodeScanPresenter(private val view: BarcodeScanView) {

    /** A device without a camera cannot scan: the screen says so. */
    fun showCameraRequiredDialog() {
        view.showCameraRequiredDialog()
    }
}
