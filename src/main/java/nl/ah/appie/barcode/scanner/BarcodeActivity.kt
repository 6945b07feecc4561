/*
 * Scanner screen that hands each scanned code to BarcodeViewModel and reacts to what it publishes.
 * handleBarcodeResult switches scanning off and the loader on, then runs onBarcodeScanned in the
 * lifecycle scope. The view model's uiState drives the scanner and progress views, and its result
 * stream delivers ScannerActions. Dialogs are shown with fixed tags, and the dialog callbacks
 * match those tags to re-enable scanning or open the pending payment URL. Batch do-not-disturb is
 * on only between onStart and onStop.
 */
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
import app.dialog3.AlertDialogFragment.AlertDialogBuilder
import app.dialog3.showIfNotShown
import android.content.Intent
import app.deeplink2.Destination
import app.navigation8.IntentFactory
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

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    private val viewModel: BarcodeViewModel by viewModels()

    override val scanEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        binding.titleText.setText(R.string.barcode_title)
        // The scanner and progress toggles follow isScanning and isProcessing on every state
        // emission.
        viewModel.uiState.observe(this) { state ->
            toggleScanner(state.isScanning)
            toggleProgress(state.isProcessing)
        }
        // Each result opens what the code names (handleAction), then closes the screen when the action says so.
        viewModel.result.observe(this) { handleAction(it) }
    }

    /**
     * Paired with onStop, so do-not-disturb is enabled only while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        batchDelegate.setDoNotDisturbEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        batchDelegate.setDoNotDisturbEnabled(false)
    }

    /**
     * Only the B2B error dialog is consumed here: closing it re-enables scanning. Any other tag
     * returns false.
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
        // For the payments warning, the positive button opens the pending URL; any other button
        // re-enables scanning so the user can scan again.
        when (alertDialogFragment.tag) {
            "dialog_external_url_warning" ->
                return ExternalUrlWarningDialog.onDialogButtonClicked(alertDialogFragment, buttonId, extras)
            "dialog_external_payments_url_warning" -> {
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.openPendingPaymentUrl()
                } else {
                    viewModel.enableScanning()
                }
                return true
            }
        }
        // Tags not matched above fall through to the base activity.
        return super.onDialogButtonClicked(alertDialogFragment, buttonId, extras)
    }

    override fun handleBarcodeResult(barcode: String) {
        // The state is updated synchronously, before the suspend call starts, so scanning is off
        // and the loader visible while the code is processed.
        viewModel.setUiState(viewModel.currentUiState.copy(enableScanning = false, showLoader = true))
        // lifecycleScope cancels this work if the activity is destroyed before processing ends.
        lifecycleScope.launch { viewModel.onBarcodeScanned(barcode) }
    }

    fun openExternalWebFlow(action: ScannerAction.ExternalWebFlowAndClose) {
        // finish() runs in the coroutine only after openWebsiteFromWebFlowExternal returns.
        lifecycleScope.launch {
            chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(
                this@BarcodeActivity,
                action.webFlowType,
                action.urlReplacements
            )
            finish()
        }
    }

    /** what a scan result opens (the view model's actions), then the screen closes when the action says so. */
    private fun handleAction(action: ScannerAction) {
        // The B2B and payment dialogs below use the same tags that onDialogDismissed and
        // onDialogButtonClicked check, so changing a tag here requires changing it there too.
        when (action) {
            is ScannerAction.Recipe -> startActivity(activityIntentFactory.createIdIntent(action.recipeId))
            is ScannerAction.Product ->
                startActivity(activityIntentFactory.createProductDestinationIntent(Destination.ProductDetail(action.product.webshopId)))
            is ScannerAction.Form -> startActivity(activityIntentFactory.createWebViewIntent(action.formUrl))
            is ScannerAction.Deeplink -> openDeepLink(action.uri.toString())
            is ScannerAction.AppDeepLink -> openDeepLink(action.uri.toString())
            is ScannerAction.OneLink -> openDeepLink(action.uri.toString())
            is ScannerAction.ExternalBrowser ->
                ExternalUrlWarningDialog.showExternalUrlWarning(this, supportFragmentManager, action.uriString)
            is ScannerAction.ExternalPaymentDialog ->
                ExternalUrlWarningDialog.showExternalUrlWarning(this, supportFragmentManager, action.url,
                    callbackTag = "dialog_external_payments_url_warning")
            is ScannerAction.ExternalWebFlowAndClose -> openExternalWebFlow(action)
            // Shown under the tag that onDialogDismissed matches, so dismissing it turns scanning
            // back on.
            ScannerAction.B2BDialog -> AlertDialogBuilder().apply {
                setTitle(R.string.purchase_stamps_dialog_not_for_b2b_title)
                setMessage(R.string.purchase_stamps_dialog_not_for_b2b_message)
                setPositiveButton(R.string.dialog_ok, dismissOnly = true)
            }.build().showIfNotShown(supportFragmentManager, "fragment-purchase-stamps-b2b-error-dialog")
            // No product for the code: the message, and the scanner goes on.
            ScannerAction.Restart -> showSnackbar(R.string.search_scanner_unknown_barcode_or_qrcode)
            else -> Unit
        }
        // Runs after every branch, including the ignored else case.
        if (action.closeScreen) finish()
    }

    private fun openDeepLink(url: String) {
        // If no intent can be built for the URL, nothing is started and no message is shown.
        activityIntentFactory.createDeeplinkIntent(url)?.let { startActivity(it) }
    }
}
