/*
 * Runs the self-scan checkout screen. It keeps the display on, shows a barcode and the checkout
 * totals, and turns each event from the shared view model into a progress-indicator change, a
 * dialog from the dialog helper, or finishing the activity. onCreate wires every observer.
 * onResume reads the payment repository's last status and the view model state, then shuts down,
 * reports not-paid, resumes polling after a redirect to pay, re-shows cached totals, or fetches
 * the status again. onPause stops collection.
 */
package nl.ah.appie.belbetor.checkout

import com.eldevex.albertheijn.R

import app.helpers.isActivityAlive
import activities.monitorScreenBrightness
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.barcode.BarcodeRenderer
import mockserver.MockServerPreferences
import app.binding2.BelbetorCheckoutBinding
import dialoghelper.SelfscanDialogHelper
import javax.inject.Inject
import nl.ah.appie.dto.belbetor.PaymentStatusResult
import nl.ah.appie.dto.belbetor.Symbology
import evteTro.presenter.ProgressIndicatorState
import app.belbetor.checkout.InjectingActivity
import app.belbetor.checkout.BelbetorCheckoutSharedViewModel
import app.dialog2.NoticeDialogFragment
import selfscanerror.BelbetorErrorDialogShower

@Suppress("TooManyFunctions")
class BelbetorCheckoutActivity : InjectingActivity() {

    @Inject
    lateinit var barcodeGenerator: BarcodeRenderer

    @Inject
    lateinit var dialogHelper: SelfscanDialogHelper

    @Inject
    lateinit var belbetorErrorDialogShower: BelbetorErrorDialogShower

    @Inject
    lateinit var mockServerPreferences: MockServerPreferences

    /**
     * Inflated on first access without locking, so it is only touched on the main thread, first at
     * setContentView in onCreate.
     */
    private val binding: BelbetorCheckoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        BelbetorCheckoutBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through viewModels(), so the observers below reattach to the same
     * LiveData after a configuration change.
     */
    internal val viewModel: BelbetorCheckoutSharedViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monitorScreenBrightness()
        // Keeps the display from sleeping for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.belbetor_checkout_toolbar_title)

        // Each observer is bound to this activity's lifecycle, so it only delivers while the
        // activity is at least started and is dropped when it is destroyed.
        viewModel.redirectedToPayStateLiveData.observe(this, Observer { this.redirectToPayStateCallback(it) })
        viewModel.loadingStateLiveData.observe(this, Observer { state -> binding.progressIndicator.updateViewState(state) })
        viewModel.barcodeAndSymbologyLiveData.observe(this, Observer { this.showBarcode(it.first, it.second) })
        viewModel.showLoadingEventLiveData.observe(this, Observer {
            binding.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
        })
        // The indicator is hidden first. A null totals value still makes the totals view visible,
        // showing whatever text it last held.
        viewModel.paymentTotalsLiveData.observe(this, Observer {
            binding.progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)
            it?.let(binding.checkoutTotalsView::showTotals)
            binding.checkoutTotalsView.isVisible = true
        })
        viewModel.showErrorEventLiveData.observe(this, Observer {
            belbetorErrorDialogShower.handleError(it, supportFragmentManager)
        })
        viewModel.hideLoadingEventLiveData.observe(this, Observer {
            binding.progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)
        })
        viewModel.fullVerificationEventLiveData.observe(this, Observer {
            dialogHelper.fullVerificationDialog(this)
        })
        viewModel.transactionErrorEventLiveData.observe(this, Observer {
            dialogHelper.transactionErrorDialog(this)
        })
        viewModel.payingEventLiveData.observe(this, Observer {
            dialogHelper.paymentOnGoingDialog(this)
        })
        viewModel.paidEventLiveData.observe(this, Observer {
            dialogHelper.successfulPayment(this, barcodeGenerator)
        })
        viewModel.errorPairLiveData.observe(this, Observer {
            dialogHelper.errorDialog(this, it.first, it.second)
        })
        viewModel.shutdownEventLiveData.observe(this, Observer { this.finish() })
        viewModel.followInstructionsEventLiveData.observe(this, Observer { this.followInstructions() })
        viewModel.transactionCancelledEventLiveData.observe(this, Observer { this.transactionCancelled() })
        viewModel.transactionNotPaidMessageLiveData.observe(this, Observer { this.showTransactionNotPaid(it) })
        viewModel.checkoutTimeoutEventLiveData.observe(this, Observer { this.checkoutTimeouted() })
        viewModel.noBarcodeEventLiveData.observe(this, Observer {
            dialogHelper.noBarcodeDialog(this)
        })
        viewModel.appAbusePairLiveData.observe(this, Observer {
            dialogHelper.errorDialog(
                this,
                it.first,
                it.second
            )
        })
        viewModel.emergencyShutdownMessageLiveData.observe(this, Observer { this.showEmergencyShutdownMessage(it) })
        // Hard kill passes finish as the dialog's action, so closing it ends the checkout. Soft
        // kill below passes no action and false.
        viewModel.hardKillPairLiveData.observe(this, Observer {
            dialogHelper.errorDialog(
                this,
                it.first,
                it.second,
                ::finish
            )
        })
        viewModel.softKillPairLiveData.observe(this, Observer {
            dialogHelper.errorDialog(
                this,
                it.first,
                it.second,
                null,
                false
            )
        })
        viewModel.genericErrorMessageLiveData.observe(this, Observer { this.showGenericError() })

        // The indicator's button cancels the checkout through the view model.
        binding.progressIndicator.onButtonClickListener = { viewModel.cancelCheckout() }

        // Fails early when the mock server preferences were not injected.
        mockServerPreferences
    }

    /**
     * A true value finishes the activity. Otherwise the payment status is fetched again, and the
     * loading indicator is shown as well when the state still records a redirect to pay.
     */
    private fun redirectToPayStateCallback(reached: Boolean) = when {
        reached -> finish()
        viewModel.state.redirectedToPay -> {
            viewModel.fetchPaymentStatus()
            binding.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
        }
        else -> viewModel.fetchPaymentStatus()
    }

    private fun followInstructions() = dialogHelper.followInstructionsDialog(this, closeListener = {
        binding.root.isVisible = true
    })

    private fun transactionCancelled() = dialogHelper.transactionCancelledDialog(this, closeListener = {
        binding.root.isVisible = true
    })

    private fun checkoutTimeouted() = dialogHelper.checkoutTimeoutDialog(this, closeListener = {
        binding.root.isVisible = true
    })

    private fun showGenericError() = dialogHelper.transactionErrorDialog(this)

    private fun showTransactionNotPaid(message: String?) = dialogHelper.transactionNotPaidDialog(this, message)

    private fun showEmergencyShutdownMessage(message: String?) =
        dialogHelper.appAbuseDialog(this, userMessage = message)

    /**
     * Back is ignored unless the user was redirected to pay and polling has not begun. In that
     * case the repository is stopped with false before the default back handling runs.
     */
    override fun onBackPressed() = when (viewModel.redirectedToPay && !viewModel.paymentRepository.isPollingStarted) {
        true -> {
            viewModel.paymentRepository.stop(false)
            super.onBackPressed()
        }
        else -> Unit
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar's up arrow follows the same back rule and always reports the item as
        // handled.
        android.R.id.home -> true.also { onBackPressed() }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        viewModel.trackAnalyticsAtStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()

        val lastPaymentStatus = viewModel.paymentRepository.lastStatus
        val status = lastPaymentStatus?.result?.status

        // Branches are tested in order, so a stored PAID or NOTPAID status wins over a pending
        // redirect, and a fresh fetch is only the fallback.
        when {
            // The shutdown event reaches the observer that calls finish.
            status == PaymentStatusResult.Status.PAID -> {
                viewModel.loadingState.value = ProgressIndicatorState.HIDDEN
                viewModel.hideLoadingEvent.value = Unit
                viewModel.shutdownEvent.value = Unit
                viewModel.paymentCompletedEvent.value = Unit
            }
            status == PaymentStatusResult.Status.NOTPAID -> {
                val message = lastPaymentStatus?.message
                viewModel.loadingState.value = ProgressIndicatorState.HIDDEN
                viewModel.hideLoadingEvent.value = Unit
                // For NOTPAID, the redirect flag is set back to true, and any message from the
                // last status goes to handleErrorMessage.
                viewModel.setRedirectedToPay(true)
                message?.let { viewModel.handleErrorMessage(it) }
            }
            viewModel.state.redirectedToPay -> {
                // Setting isPollingStarted makes onBackPressed ignore back from here on. The
                // redirect flag is cleared before the message code is read.
                viewModel.paymentRepository.isPollingStarted = true
                viewModel.setRedirectedToPay(false)
                viewModel.checkoutTimeoutEvent.value = Unit
                // A RESUME_PAYMENT code shows the paying dialog. Any other code, or none, sets the
                // error message to the redirect message, which may be null.
                when (viewModel.state.redirectMessage?.code) {
                    "RESUME_PAYMENT" -> {
                        viewModel.payingEvent.value = Unit
                    }
                    else -> viewModel.errorMessage.value = viewModel.state.redirectMessage?.message
                }
                viewModel.paymentRepository.start()
            }
            // The cached totals are shown again without a request. The !! follows the null check
            // on the same state field.
            viewModel.state.paymentTotals != null -> {
                viewModel.loadingState.value = ProgressIndicatorState.HIDDEN
                viewModel.onPaymentTotalsReceived(viewModel.state.paymentTotals!!)
            }
            else -> {
                viewModel.paymentRepository.listeners.add(viewModel)
                viewModel.fetchPaymentStatus()
            }
        }
    }

    override fun onPause() {
        // Collection is stopped before the superclass pauses.
        viewModel.stopCollecting()
        super.onPause()
    }

    fun showBarcode(barcode: String, symbology: Symbology) {
        if (isActivityAlive()) {
            if (binding.imageView.width == 0) {
                // The width is only known after layout, so try again once laid out.
                binding.imageView.post { showBarcode(barcode, symbology) }
            } else {
                // For example, on a 1000 px wide view a QR code is rendered 700 px tall and any
                // other symbology 500 px tall.
                val heightFactor = if (symbology == Symbology.QR) 0.7 else 0.5
                val height = (binding.imageView.width * heightFactor).toInt()
                val barcodeImage = barcodeGenerator.render(
                    code = barcode,
                    symbology = symbology,
                    width = binding.imageView.width,
                    height = height
                )
                binding.imageView.setImageBitmap(barcodeImage)
            }
        }
        // The group is made visible even when the activity is not alive or rendering was deferred
        // to the posted retry.
        binding.barcodeGroup.isVisible = true
    }

    /**
     * One tag is shared, so at most one notice is kept: an existing one is dismissed before the
     * new one is shown.
     */
    fun showNoticeDialog(dialog: NoticeDialogFragment) {
        if (isActivityAlive()) {
            val fragmentManager = supportFragmentManager
            (fragmentManager.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment)?.dismiss()
            dialog.show(fragmentManager, "NoticeDialogFragment")
        }
    }

    /** Shows a self-scan notice in place of the one showing, as showNoticeDialog does. */
    fun showBelbetorErrorDialog(dialog: app.hilt.injection.NoticeDialogFragment) {
        if (isActivityAlive()) {
            val fragmentManager = supportFragmentManager
            (fragmentManager.findFragmentByTag("NoticeDialogFragment") as? androidx.fragment.app.DialogFragment)?.dismiss()
            dialog.show(fragmentManager, "NoticeDialogFragment")
        }
    }
}
