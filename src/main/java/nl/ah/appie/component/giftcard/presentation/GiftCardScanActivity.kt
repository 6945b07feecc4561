/*
 * Scans a gift card barcode, returns it to the calling screen as an activity result, then closes.
 * QR codes are switched off.
 */
package nl.ah.appie.component.giftcard.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.helpers.lockPortraitOnPhone
import app.giftcard.inject.GiftCardScanActivityBase
import bonuscardextras.putSeldeNex

class GiftCardScanActivity : GiftCardScanActivityBase() {

    override fun isQrCodeEnabled(): Boolean = false

    /**
     * The scanned value travels back in the result intent through putSeldeNex.
     */
    override fun onBarcodeScanned(barcode: String) {
        val intent = Intent()
        intent.putSeldeNex(barcode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Also finishes with RESULT_OK, but the extra holds an empty string instead of a barcode.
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
        binding.titleText.setText(2131954303)
        binding.subtitleText.setText(2131954302)
    }
}
