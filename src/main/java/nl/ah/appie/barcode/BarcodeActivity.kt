/*
 * Runs a barcode scanner screen that sends each scanned code to a presenter and carries out what
 * the presenter decides. That can mean opening a product, order, link, web flow or default screen,
 * or showing an error, a progress indicator or a warning. Dependencies come from a component built
 * when the activity object is created and injected at the start of onCreate. Coroutines use a job
 * plus the main dispatcher; onPause cancels their children, so a web flow still being opened is
 * dropped when the screen pauses. Dialog outcomes come back through onDialogResult and
 * onB2BDialogConfirmed, matched by fragment tag.
 */
package nl.ah.appie.barcode

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.eldevex.albertheijn.R
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import nl.ah.appie.camera.ScannerActivity
import nl.ah.appie.common.bundle.ParcelableMap
import dispatchers.AppDispatchers
import nl.ah.appie.common.dialog.AlertDialogFragment
import nl.ah.appie.common.showDialog
import nl.ah.appie.model.BonusTypes
import app.navigation8.IntentFactory as ActivityIntentFactory
import nl.ah.appie.navigation.intents.deepLinkIntent
import nl.ah.appie.navigation.intents.productIntent
import nl.ah.appie.navigation.web.ChromeCustomTabsLauncher
import nl.ah.appie.navigation.web.builder.WebFlowIntentBuilder
import nl.ah.appie.navigation.web.flow.WebFlowType
import nl.ah.appie.scanner.BarcodeInjector
import nl.ah.appie.scanner.BarcodePresenter
import nl.ah.appie.scanner.BarcodeUi
import nl.ah.appie.util.configureWindow

class BarcodeActivity : ScannerActivity(), BarcodeUi, CoroutineScope {

    /**
     * Parent of every coroutine launched here. cancelChildren in onPause leaves this job active,
     * so later launches still run.
     */
    private val job = Job()

    private val component = BarcodeInjector.component.barcodeComponent(this, this, this)

    override val coroutineContext: CoroutineContext
        get() = job + AppDispatchers.main

    @Inject
    lateinit var presenter: BarcodePresenter

    @Inject
    lateinit var activityIntentFactory: ActivityIntentFactory

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    override val cameraEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the base
        // class's onCreate runs.
        component.inject(this)
        super.onCreate(savedInstanceState)
        configureWindow(this)
        setToolbarTitle(R.string.search_scanner_title)
    }

    override fun onScanCancelled() {
        resetScanner()
    }

    /**
     * Returns true only for the B2B error dialog, after telling the presenter it was closed; other
     * dialogs stay unhandled here.
     */
    override fun onB2BDialogConfirmed(alertDialogFragment: AlertDialogFragment): Boolean {
        var handled = false
        if (alertDialogFragment.tag == FRAGMENT_DIALOG_PURCHASE_STAMPS_B2B_TAG) {
            handled = true
            presenter.onB2BErrorDialogClosed()
        }
        return handled
    }

    override fun openLink(uri: Uri) {
        startActivity(deepLinkIntent(this, uri))
    }

    override fun openFeedbackForm(formId: String) {
        // The scanner closes before the form opens, so going back from the form does not return to
        // the scanner.
        finish()
        // Uri.encode escapes reserved characters in the form id, so it stays a single query value.
        val uri = "https://forms.office.com/Pages/ResponsePage.aspx?id=${Uri.encode(formId)}"
        this.startActivity(WebFlowIntentBuilder(this, url = uri).build())
    }

    override fun openWebFlowAndClose(webFlowType: WebFlowType, urlReplacements: Map<String?, String>?) {
        // finish runs only after openWebFlow returns. If onPause cancels the coroutine first, the
        // screen stays open.
        launch {
            chromeCustomTabsLauncher.openWebFlow(this@BarcodeActivity, webFlowType, urlReplacements)
            finish()
        }
    }

    override fun openProduct(productModel: BonusTypes) {
        startActivity(productIntent(activityIntentFactory, productModel))
    }

    override fun openUrl(uri: String) {
        startActivity(deepLinkIntent(this, Uri.parse(uri)))
    }

    override fun openOrder(orderId: Long) {
        startActivity(activityIntentFactory.orderIntent(orderId, true))
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    override fun openDefaultScreen() {
        startActivity(activityIntentFactory.defaultScreenIntent())
    }

    override fun openUri(uri: Uri) {
        // Hands the uri to whatever app handles a view action, then closes the scanner.
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = uri
            }
        )
        finish()
    }

    override fun onBarcodeScanned(barcode: String) {
        presenter.handleBarcode(barcode)
    }

    override fun showProgress() {
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun showB2BErrorDialog() {
        val builder = AlertDialogFragment.Builder()
        builder.setTitle(R.string.purchase_stamps_dialog_not_for_b2b_title)
        builder.setMessage(R.string.purchase_stamps_dialog_not_for_b2b_message)
        builder.setPositiveButton(R.string.dialog_ok, dismissOnClick = true)
        showDialog(builder.build(), supportFragmentManager, FRAGMENT_DIALOG_PURCHASE_STAMPS_B2B_TAG)
    }

    override fun showUnknownBarcode() {
        // The UI work is posted to the main thread, so this method can be called from any thread.
        runOnUiThread {
            resetScanner()
            showMessage(R.string.search_scanner_unknown_barcode_or_qrcode, -1)
        }
    }

    override fun showExternalUrlWarning(transactionId: String) {
        // Example: transaction id 42 becomes the replacement "{id}" to "42" for the payment
        // request web flow URL.
        val replacements = mapOf("{id}" to transactionId)
        val builder = AlertDialogFragment.Builder()
        builder.setCancelable(false)
        builder.setMessage(R.string.search_scanner_leaving_app_warning_message)
        val arguments = Bundle()
        arguments.putString("webFlowId", WebFlowType.PAYMENT_REQUEST.id)
        // The flow id and replacements travel in the positive button's arguments and come back in
        // onDialogResult's bundle, so the dialog needs no reference to this activity's state.
        arguments.putParcelable("urlReplacements", ParcelableMap(replacements))
        builder.setPositiveButton(R.string.search_scanner_dialog_open, arguments)
        builder.setNegativeButton(R.string.dialog_cancel)
        val fragment = builder.build()
        showDialog(fragment, supportFragmentManager, FRAGMENT_DIALOG_EXTERNAL_URL_WARNING)
    }

    override fun onDialogResult(alertDialogFragment: AlertDialogFragment, action: Int, bundle: Bundle?): Boolean {
        // Only the external URL warning is handled here. Its positive result rebuilds the web flow
        // type and replacements from the bundle set up in showExternalUrlWarning, which is why the
        // bundle is assumed to be present on that path.
        if (alertDialogFragment.tag == FRAGMENT_DIALOG_EXTERNAL_URL_WARNING) {
            when (action) {
                DialogInterface.BUTTON_POSITIVE -> {
                    presenter.onExternalUrlConfirmed(
                        WebFlowType.fromId(bundle!!.getString("webFlowId")),
                        bundle.getParcelable<ParcelableMap<String, String>>("urlReplacements")?.map
                    )
                    return true
                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    presenter.onExternalUrlCancelled()
                    return true
                }

                else -> return super.onDialogResult(alertDialogFragment, action, bundle)
            }
        } else {
            return super.onDialogResult(alertDialogFragment, action, bundle)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops pending work such as openWebFlowAndClose so it does not finish or navigate while
        // the screen is in the background.
        job.cancelChildren()
    }

    private companion object {

        private const val FRAGMENT_DIALOG_PURCHASE_STAMPS_B2B_TAG = "fragment-purchase-stamps-b2b-error-dialog"
        private const val FRAGMENT_DIALOG_EXTERNAL_URL_WARNING = "externalUrlWarningDialog"
    }
}
