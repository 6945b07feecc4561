/*
 * Base scanner screen for card barcodes. It sets its texts and tracks the entry type on creation.
 * When the base scanner reports it is ready, it shows or adds the manual entry fragment under the
 * shared tag and pauses scanning. The manual fragment later resumes the scanner. Scanned barcodes
 * go to the subclass's onBarcodeSubmitted on the UI thread.
 */
package app.scan.entry

import app.navigation.NavigationRequest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.member.card.CardEventHandler
import javax.inject.Inject
import com.eldevex.albertheijn.R
import app.camera.BaseScannerActivity
import app.helpers.ActivityHelper
import scan.ScanType

abstract class ScanBarcodeActivity : BaseScannerActivity() {

    @Inject
    lateinit var eventTracker: CardEventHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults are set first, so the CHANGE_LOGGED_IN title below overwrites the first of
        // them.
        binding.titleText.setText(2131954301)
        binding.subtitleText.setText(2131954295)
        binding.emptyText.setText(2131954294)
        ActivityHelper.setup(this)

        val entryType = getEntryType()
        if (entryType == ScanType.CHANGE_LOGGED_IN) {
            binding.titleText.setText(2131954304)
        }

        // Without an else branch, other ScanType values track nothing.
        when (entryType) {
            ScanType.ADD_LOGGED_IN -> eventTracker.eventTracker.track(NavigationRequest("/kaarten/scan/nieuw/ingelogd"))
            ScanType.ADD_ANONYMOUS -> eventTracker.eventTracker.track(NavigationRequest("/kaarten/scan/nieuw/anoniem"))
            ScanType.CHANGE_LOGGED_IN -> eventTracker.eventTracker.track(NavigationRequest("/kaarten/scan/vervang/ingelogd"))
        }
    }

    /**
     * Final, so every subclass gets the same reuse-or-add logic. Scanning is paused after the
     * commit is scheduled.
     */
    final override fun onScanReady() {
        val entryType = getEntryType()
        // Reusing the tagged fragment avoids creating a second one when one already exists.
        val fragment =
            supportFragmentManager.findFragmentByTag("manual_entry_fragment")
                ?: createManualEntryFragment(entryType)

        supportFragmentManager.commit {
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(
                    R.id.fragment_container,
                    fragment,
                    "manual_entry_fragment"
                )
            }
        }

        pauseScanning()
    }

    /**
     * Always false, so QR codes are disabled for every subclass.
     */
    override fun isQrCodeEnabled(): Boolean {
        return false
    }

    /**
     * runOnUiThread moves the callback onto the UI thread, or runs it at once if already there.
     */
    final override fun onBarcodeScanned(barcode: String) {
        runOnUiThread { onBarcodeSubmitted(barcode) }
    }

    abstract fun getEntryType(): ScanType

    abstract fun createManualEntryFragment(entryType: ScanType): Fragment

    abstract fun onBarcodeSubmitted(barcode: String)
}
