package nl.ah.appie.component.giftcard.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import orientation.lockPortraitOnPhone
import app.giftcard.inject.GiftCardScanActivityBase
import scanresult.putSeldeNex

class GiftCardScanActivity : GiftCardScanActivityBase() {

    /**
     * Only barcodes are scanned on this screen, not QR codes.
     */
    override fun isQrCodeEnabled(): Boolean = false

    override fun onBarcodeScanned(barcode: String) {
        val intent = Intent()
        intent.putSeldeNex(barcode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * This still returns RESULT_OK, but with an empty card value, so callers tell it apart from a
     * scan by that empty string.
     */
    override fun onScanReady() {
        val intent = Intent()
        intent.putSeldeNex("")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitOnPhone()
        getBinding().title.setText(2131954303)
        getBinding().subtitle.setText(2131954302)
    }
}
