/*
 * Hosts the self-scan checkout screen. It connects each LiveData stream of the shared view model
 * to its own observer object, and its lifecycle callbacks drive the payment and status
 * repositories. onResume registers the view model as a listener on both repositories and picks one
 * path from the stored payment status and checkout state. onPause removes those listeners again,
 * so the two callbacks must stay paired. onStart sends store and start-payment tracking events,
 * and showBarcode and showNoticeDialog are public methods that update the screen.
 */
package nl.ah.appie.velvetia.checkout

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import activityutil.EdgeToEdgeHelper
import barcode.BarcodeGenerator
import base.BaseActivity
import callbacks.BarcodeObserver
import callbacks.EmergencyShutdownObserver
import callbacks.GenericErrorObserver
import callbacks.HardKillObserver
import callbacks.SoftKillObserver
import callbacks.StartLoadingObserver
import callbacks.TotalsObserver
import com.eldevex.albertheijn.R
import consumers.ResetObserver
import databinding.ZelfscanCheckoutActivityBinding
import debugsettings.ZelfscanDebugPreferences
import dialogs.NoticeDialogFragment
import dialogs.ZelfscanErrorDialogShower
import events.PayingObserver
import javax.inject.Inject
import listeners.AmountDueNegativeObserver
import listeners.AmountDueZeroObserver
import listeners.NotPaidObserver
import listeners.ProgressVisibleObserver
import listeners.ViewStateObserver
import nl.ah.appie.dto.velvetia.PaymentStatusResult
import nl.ah.appie.dto.velvetia.Symbology
import observers.PaymentPromptObserver
import observers.PinRequestObserver
import observers.TransactionCanceledObserver
import observers.TransactionErrorObserver
import progress.ProgressState
import reactions.FullVerificationObserver
import receivers.ResumeObserver
import signals.AppAbuseObserver
import storeevents.StoreEvent
import subscribers.CheckoutTimeoutObserver
import subscribers.PayTowerEventObserver
import subscribers.PleaseWaitObserver
import subscribers.TransactionNotFoundObserver
import tracing.ClickTraceHook
import tracing.ClickTraceSession
import tracker.AnalyticsTracker
import tracking.TrackingEvent
import trackingactions.TrackingAction
import updates.WaitingStatusObserver
import watchers.FollowInstructionsObserver

class VelvetiaCheckoutActivity : BaseActivity() {
    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes; every observer below and each lifecycle callback share this one instance.
     */
    private val viewModel: VelvetiaCheckoutSharedViewModel by viewModels()

    /**
     * NONE mode skips locking, so this must only be read from the main thread; the first read is
     * setContentView in onCreate.
     */
    private val binding: ZelfscanCheckoutActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ZelfscanCheckoutActivityBinding.inflate(layoutInflater)
    }

    /**
     * These fields are injected after construction, and because they are lateinit, reading any of
     * them before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var velvetiaErrorDialogShower: ZelfscanErrorDialogShower

    @Inject
    lateinit var barcodeGenerator: BarcodeGenerator

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var velvetiaDebugPreferences: ZelfscanDebugPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.setUp(this)

        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Setting the content view is the first read of binding, which inflates the layout; the
        // toolbar passed on the next line comes from that layout.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.velvetia_checkout_title)

        // Each stream is observed with this activity as lifecycle owner, so deliveries pause while
        // the activity is stopped and end when it is destroyed; every observer also gets a
        // reference to this activity.
        with(viewModel) {
            progressVisible.observe(this@VelvetiaCheckoutActivity, ProgressVisibleObserver(this@VelvetiaCheckoutActivity, 9))
            viewState.observe(this@VelvetiaCheckoutActivity, ViewStateObserver(this@VelvetiaCheckoutActivity, 16))
            pinRequest.observe(this@VelvetiaCheckoutActivity, PinRequestObserver(this@VelvetiaCheckoutActivity, 9))
            barcode.observe(this@VelvetiaCheckoutActivity, BarcodeObserver(this@VelvetiaCheckoutActivity, 9))
            startLoading.observe(this@VelvetiaCheckoutActivity, StartLoadingObserver(this@VelvetiaCheckoutActivity, 7))
            totals.observe(this@VelvetiaCheckoutActivity, TotalsObserver(this@VelvetiaCheckoutActivity, 12))
            resume.observe(this@VelvetiaCheckoutActivity, ResumeObserver(this@VelvetiaCheckoutActivity, 13))
            reset.observe(this@VelvetiaCheckoutActivity, ResetObserver(this@VelvetiaCheckoutActivity, 12))
            fullVerification.observe(this@VelvetiaCheckoutActivity, FullVerificationObserver(this@VelvetiaCheckoutActivity, 7))
            followInstructions.observe(this@VelvetiaCheckoutActivity, FollowInstructionsObserver(this@VelvetiaCheckoutActivity, 8))
            amountDueZero.observe(this@VelvetiaCheckoutActivity, AmountDueZeroObserver(this@VelvetiaCheckoutActivity, 14))
            amountDueNegative.observe(this@VelvetiaCheckoutActivity, AmountDueNegativeObserver(this@VelvetiaCheckoutActivity, 10))
            checkoutTimeout.observe(this@VelvetiaCheckoutActivity, CheckoutTimeoutObserver(this@VelvetiaCheckoutActivity, 14))
            transactionNotFound.observe(this@VelvetiaCheckoutActivity, TransactionNotFoundObserver(this@VelvetiaCheckoutActivity, 16))
            pleaseWait.observe(this@VelvetiaCheckoutActivity, PleaseWaitObserver(this@VelvetiaCheckoutActivity, 14))
            payTowerEvent.observe(this@VelvetiaCheckoutActivity, PayTowerEventObserver(this@VelvetiaCheckoutActivity, 13))
            paymentPrompt.observe(this@VelvetiaCheckoutActivity, PaymentPromptObserver(this@VelvetiaCheckoutActivity, 17))
            transactionError.observe(this@VelvetiaCheckoutActivity, TransactionErrorObserver(this@VelvetiaCheckoutActivity, 15))
            transactionCanceled.observe(this@VelvetiaCheckoutActivity, TransactionCanceledObserver(this@VelvetiaCheckoutActivity, 15))
            notPaid.observe(this@VelvetiaCheckoutActivity, NotPaidObserver(this@VelvetiaCheckoutActivity, 16))
            paying.observe(this@VelvetiaCheckoutActivity, PayingObserver(this@VelvetiaCheckoutActivity, 13))
            waitingStatus.observe(this@VelvetiaCheckoutActivity, WaitingStatusObserver(this@VelvetiaCheckoutActivity, 8))
            appAbuse.observe(this@VelvetiaCheckoutActivity, AppAbuseObserver(this@VelvetiaCheckoutActivity, 7))
            emergencyShutdown.observe(this@VelvetiaCheckoutActivity, EmergencyShutdownObserver(this@VelvetiaCheckoutActivity, 7))
            hardKill.observe(this@VelvetiaCheckoutActivity, HardKillObserver(this@VelvetiaCheckoutActivity, 9))
            softKill.observe(this@VelvetiaCheckoutActivity, SoftKillObserver(this@VelvetiaCheckoutActivity, 5))
            genericError.observe(this@VelvetiaCheckoutActivity, GenericErrorObserver(this@VelvetiaCheckoutActivity, 7))
        }

        // A tap on the totals view's button requests the totals again through the view model.
        binding.paymentTotals.setOnButtonClickListener {
            viewModel.fetchPaymentTotals()
        }

        // Fails early when the debug preferences have not been injected
        velvetiaDebugPreferences
    }

    /**
     * Click tracing brackets the handling: onEnter runs first, and onExit runs in finally so the
     * trace is closed whichever branch returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ClickTraceHook.onEnter(item)
        try {
            return when (item.itemId) {
                // The toolbar's up arrow goes through onBackPressed, so it obeys the same guard as
                // the system back key.
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            ClickTraceSession.onExit(ClickTraceSession.CallbackType.OptionsItemSelected)
        }
    }

    override fun onBackPressed() {
        with(viewModel) {
            // Back is ignored unless progress is shown and no payment is in progress. For example,
            // progressShown true with paymentInProgress false cancels the payment and closes the
            // screen, and every other combination leaves the screen open.
            if (!progressShown || paymentRepository.paymentInProgress) {
                return
            }

            // The payment is cancelled before super.onBackPressed finishes the activity.
            paymentRepository.cancelPayment(false)
        }

        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Listeners are added on every resume and removed in onPause, so the view model gets
            // repository callbacks only while the screen is in the foreground.
            statusRepository.addListener(this, true)
            paymentRepository.listeners.add(this)
            // The first matching branch wins. A PAID status comes before NOTPAID, which comes
            // before an open payment and then cached totals. Totals are fetched only when none of
            // these applies.
            when {
                paymentRepository.paymentStatus?.result?.status == PaymentStatusResult.Status.PAID -> startPinPayment()
                paymentRepository.paymentStatus?.result?.status == PaymentStatusResult.Status.NOTPAID -> handlePaymentFailure(paymentRepository.paymentStatus!!.message)
                checkoutState.hasOpenPayment -> {
                    // An open payment in the checkout state is continued: it is marked in
                    // progress, progress is hidden, resume signals are pushed and status polling
                    // starts again.
                    paymentRepository.paymentInProgress = true
                    setProgressShown(false)
                    resumeTrigger.o(Unit)
                    // The RESUME_PAYMENT code selects the resume stream; any other code, or a null
                    // message, sends the message text, which may be null, to the status stream.
                    if (checkoutState.message?.code == "RESUME_PAYMENT") {
                        resumeMutable.o(Unit)
                    } else {
                        statusMessageMutable.o(checkoutState.message?.message)
                    }
                    paymentRepository.startStatusPolling()
                }
                // Cached totals are applied again without a new request.
                checkoutState.paymentTotals != null -> {
                    viewStateMutable.o(ProgressState.HIDDEN)
                    applyPaymentTotals(checkoutState.paymentTotals!!)
                }
                else -> {
                    paymentRepository.listeners.add(this)
                    fetchPaymentTotals()
                }
            }
        }
    }

    override fun onPause() {
        with(viewModel) {
            paymentRepository.listeners.remove(this)
            statusRepository.listeners.remove(this)
        }

        super.onPause()
    }

    /**
     * Tracking runs on every start, so coming back to the screen from the background sends both
     * events again.
     */
    override fun onStart() {
        super.onStart()
        with(viewModel) {
            val storeNumber = velvetiaSession.storeNumber()
            checkoutAnalytics.tracker.track(StoreEvent(storeNumber))
            checkoutAnalytics.tracker.track(
                TrackingEvent(TrackingAction.BELBETOR_START_PAYMENT, storeNumber, checkoutAnalytics.pageName(), null)
            )
        }
    }

    /**
     * The bitmap is drawn only while edge-to-edge is active, but the barcode group is made visible
     * in every case.
     */
    fun showBarcode(barcode: String?, symbology: Symbology?) {
        if (EdgeToEdgeHelper.isActive(this)) {
            when {
                // A width of 0 means the view has not been measured yet; posting runs this method
                // again after layout, and this repeats until a width exists.
                binding.barcodeImage.width == 0 -> binding.barcodeImage.post {
                    // Retry once the image has been laid out
                    showBarcode(barcode, symbology)
                }
                else -> {
                    // The height comes from the width: at a width of 800, a QR code gets 800 x 560
                    // and any other symbology 800 x 400.
                    val scaleFactor = if (symbology == Symbology.QR) {
                        0.7
                    } else {
                        0.5
                    }
                    val bitmap = barcodeGenerator.generate(
                        barcode,
                        symbology,
                        binding.barcodeImage.width,
                        (binding.barcodeImage.width * scaleFactor).toInt()
                    )
                    binding.barcodeImage.setImageBitmap(bitmap)
                }
            }
        }
        binding.barcodeGroup.isVisible = true
    }

    fun showNoticeDialog(noticeDialog: NoticeDialogFragment) {
        // Nothing is shown while edge-to-edge is not active.
        if (EdgeToEdgeHelper.isActive(this)) {
            // An existing notice under the shared tag is dismissed first, so this method leaves at
            // most one notice showing.
            supportFragmentManager.findFragmentByTag("NoticeDialogFragment")?.let { dialog ->
                if (dialog is NoticeDialogFragment) {
                    dialog.dismiss()
                }
            }

            noticeDialog.show(supportFragmentManager, "NoticeDialogFragment")
        }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
