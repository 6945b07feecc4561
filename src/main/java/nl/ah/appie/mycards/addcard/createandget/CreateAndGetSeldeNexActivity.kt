/*
 * Takes a scanned or typed barcode and hands it back to the caller as the activity result without
 * storing it. The scan type comes from the launching intent, and submitting a barcode closes the
 * screen with RESULT_OK.
 */
package nl.ah.appie.mycards.addcard.createandget

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import bonuscardextras.putSeldeNex
import app.mycards.addcard.BarcodeScanFragment
import app.mycards.addcard.HiltCreateSeldeNexActivity
import scan.ScanType

class CreateAndGetSeldeNexActivity : HiltCreateSeldeNexActivity() {

    override fun createManualEntryFragment(scanType: ScanType): Fragment {
        return BarcodeScanFragment.newInstance(scanType)
    }

    override fun onBarcodeSubmitted(barcode: String) {
        val endintent = Intent().apply {
            putSeldeNex(barcode)
        }
        setResult(Activity.RESULT_OK, endintent)
        finish()
    }

    /**
     * The "scan_type" extra is an index into ScanType's constants; a missing extra picks the
     * first, and an out-of-range value makes the lookup throw.
     */
    override fun getEntryType(): ScanType = ScanType.values()[intent.getIntExtra("scan_type", 0)]

    companion object {
        const val REQUEST_CODE = 0
    }
}
