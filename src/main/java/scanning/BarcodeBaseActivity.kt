package scanning

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.camera.BaseScannerActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import nl.ah.appie.barcode.scanner.BarcodeActivity

/**
 * The barcode scanner's base (its Hilt base too: injects once, when a context first becomes available) on the app's
 * camera scanner: a scanned code goes to [handleBarcodeResult]; the screen turns scanning and its loader on and off.
 */
abstract class BarcodeBaseActivity : BaseScannerActivity() {
    private var injected = false

    /** Whether the camera scans from the start. */
    abstract val scanEnabled: Boolean

    init {
        addOnContextAvailableListener { inject() }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    final override fun inject() {
        if (!injected) {
            injected = true
            (getComponent() as BarcodeInjector).injectBarcodeActivity(this as BarcodeActivity)
        }
    }

    /** The scanner reads QR codes too: links, forms and payment requests. */
    override fun isQrCodeEnabled(): Boolean = true

    abstract fun handleBarcodeResult(barcode: String)

    override fun onBarcodeScanned(barcodeData: String) {
        runOnUiThread {
            // One code at a time: scanning stays off until the screen turns it on again.
            pauseScanning()
            handleBarcodeResult(barcodeData)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!scanEnabled) pauseScanning()
    }

    fun toggleScanner(enabled: Boolean) {
        if (enabled) resumeAfterDelay(0L) else pauseScanning()
    }

    fun toggleProgress(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
