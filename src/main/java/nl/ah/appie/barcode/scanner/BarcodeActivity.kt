package nl.ah.appie.barcode.scanner

import com.eldevex.albertheijn.R

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import batch.BatchDelegate
import app.compose2.ChromeCustomTabsLauncher
import app.compose2.ExternalUrlWarningDialog
import app.dialog3.AlertDialogFragment
import flows.observe
import app.helpers.ActivityHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import scanning.BarcodeBaseActivity

class BarcodeActivity : BarcodeBaseActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    @Inject
    lateinit var batchDelegate: BatchDelegate

    private val viewModel: BarcodeViewModel by viewModels()

    override val scanEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        binding().titleView.setText(R.string.barcode_title)
        // Scanner and progress visibility follow the latest UI state on every emission.
        viewModel.uiState.observe(this) { state ->
            toggleScanner(state.isScanning)
            toggleProgress(state.isProcessing)
        }
        // Any result closes this screen by navigating up.
        viewModel.result.observe(this) { navigateUp() }
    }

    override fun onStart() {
        super.onStart()
        // Do-not-disturb stays on only while the activity is started, and is turned off again in
        // onStop.
        batchDelegate.setDoNotDisturbEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        batchDelegate.setDoNotDisturbEnabled(false)
    }

    /**
     * Returning true marks the dismissal as handled; after the stamps error dialog, scanning
     * starts again.
     */
    override fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean {
        when (alertDialogFragment.tag) {
            "fragment-purchase-stamps-b2b-error-dialog" -> {
                viewModel.enableScanning()
                return true
            }
        }
        return false
    }

    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        buttonId: Int,
        extras: Bundle?
    ): Boolean {
        when (alertDialogFragment.tag) {
            "dialog_external_url_warning" ->
                return ExternalUrlWarningDialog.onDialogButtonClicked(alertDialogFragment, buttonId, extras)
            "dialog_external_payments_url_warning" -> {
                // Only the positive button opens the pending payment URL; any other button goes
                // back to scanning.
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.openPendingPaymentUrl()
                } else {
                    viewModel.enableScanning()
                }
                return true
            }
        }
        // Tags not matched above fall through to the base class.
        return super.onDialogButtonClicked(alertDialogFragment, buttonId, extras)
    }

    override fun handleBarcodeResult(barcode: String) {
        viewModel.onBarcodeScanned(barcode)
    }

    fun openExternalWebFlow(action: ScannerAction.ExternalWebFlowAndClose) {
        // finish() runs only after openWebFlow returns, so the screen closes once the web flow has
        // been launched.
        lifecycleScope.launch {
            chromeCustomTabsLauncher.openWebFlow(
                activity = this@BarcodeActivity,
                webFlow = action.webFlowType,
                urlReplacements = action.urlReplacements
            )
            finish()
        }
    }
}
