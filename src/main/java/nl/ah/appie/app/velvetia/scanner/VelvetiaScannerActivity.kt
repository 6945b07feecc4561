package nl.ah.appie.app.velvetia.scanner

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.camera.BaseScannerActivity
import app.di2.AppComponent
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dc.VelvetiaActivityInjector

/**
 * The handscanner's camera: a scanned code goes to the trip (its listeners handle it, as the
 * handscanner's own scans), then the screen closes. Opened for a product of the list, it names it.
 */
class VelvetiaScannerActivity : BaseScannerActivity() {

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (injected) return
        injected = true
        ((application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).injectVelvetiaScannerActivity(this)
    }

    override fun isQrCodeEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.setText(R.string.belbetor_scanner_title)
        val productTitle = intent.getStringExtra(EXTRA_PRODUCT_TITLE)
        if (productTitle != null) {
            binding.subtitleText.text = getString(R.string.belbetor_scanner_product, productTitle)
        } else {
            binding.subtitleText.setText(R.string.belbetor_scanner_subtitle)
        }
        binding.emptyText.visibility = View.GONE
    }

    override fun onBarcodeScanned(barcodeData: String) {
        runOnUiThread {
            VelvetiaActivityInjector.tripEvents.scan(barcodeData)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        const val EXTRA_PRODUCT_TITLE = "product_title"
    }
}
