package nl.ah.appie.app.belbetor.scanner

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.belbetor.entry.BelbetorScannerActivityBase
import app.bridevel.ScanResultDispatcher
import com.eldevex.albertheijn.R
import javax.inject.Inject

/**
 * The self-scan camera: a scanned code goes to the trip through the app's barcode dispatcher (the trip repository
 * owns it and adds the product to the basket), then the screen closes. Opened for a product of the my list, it names it.
 */
class BelbetorScannerActivity : BelbetorScannerActivityBase() {

    @Inject
    lateinit var scanResultDispatcher: ScanResultDispatcher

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
        // Self-scan has no manual entry: products are only added by their barcode.
        binding.emptyText.visibility = View.GONE
    }

    override fun onBarcodeScanned(barcodeData: String) {
        runOnUiThread {
            scanResultDispatcher.updateBarcode(barcodeData)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_PRODUCT_TITLE = "product_title"
    }
}
