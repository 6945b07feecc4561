/*
 * Drives a checkout activity: onCreate binds 27 view-model streams and the pay button to
 * CheckoutScreenCallbacks. onResume decides from paymentStatusPoller and the view-model state
 * whether payment is paid, not paid, still running or waiting for totals. Each resume starts a
 * statusJob and registers the view model on the poller, and onPause undoes both. Back navigation
 * works only when the view model permits it and no polling is active. showBarcode and
 * showNoticeDialog render a barcode bitmap or replace the current notice dialog.
 */
package nl.ah.appie.belbetor.appie.checkout.details

import Yj.I_2
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import barcode.BarcodeGenerator
import base.BottomMenuActivity
import brightness.BrightnessHelper
import checkout.CheckoutScreenCallbacks
import checkout.CheckoutStatusCollector
import checkout.BelbetorCheckoutActivityInjector
import checkout.BelbetorCheckoutViewModel
import databinding.ActivitySelfscanCheckoutBinding
import di.ActivityComponentImpl
import dialogs.NoticeDialogFragment
import dialogs.SelfscanErrorDialogShower
import mockserver.MockServerPreferences
import nl.ah.appie.dto.belbetor.PaymentStatusResult
import nl.ah.appie.dto.belbetor.Symbology
import tracking.PageView
import util.ActivityUtils
import viewstate.DisplayState

class BelbetorCheckoutActivity : BottomMenuActivity(0) {

  init {
    addOnContextAvailableListener { inject() }
  }

  private val bindingLazy =
    lazy(LazyThreadSafetyMode.NONE) { ActivitySelfscanCheckoutBinding.inflate(layoutInflater) }
  private val viewModelLazy =
    ViewModelLazy(
      BelbetorCheckoutViewModel::class,
      { viewModelStore },
      { defaultViewModelProviderFactory },
      { defaultViewModelCreationExtras },
    )
  var injected = false

  lateinit var mockServerPreferences: MockServerPreferences

  lateinit var barcodeGenerator: BarcodeGenerator

  lateinit var brightnessHelper: BrightnessHelper

  lateinit var belbetorErrorDialogShower: SelfscanErrorDialogShower

  val viewModel by viewModelLazy
  val binding by bindingLazy

  override fun inject() {
    if (!injected) {
      injected = true
      val component =
        (generatedComponent() as BelbetorCheckoutActivityInjector) as ActivityComponentImpl
      activityDependency = component.provideActivityDependency()
      appDependency = component.singletonComponent.provideAppDependency()

      mockServerPreferences = MockServerPreferences(false)
      barcodeGenerator = BarcodeGenerator(23)
      brightnessHelper = component.brightnessHelperProvider.get() as BrightnessHelper
      belbetorErrorDialogShower = SelfscanErrorDialogShower(component.activity)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityUtils.configure(this)
    this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    setContentView(binding.rootView)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.s(2131954576)

    // Each observer is a CheckoutScreenCallbacks bound to this activity with a different int; the
    // pay button at the end uses 0.
    viewModel.loading.observe(this, CheckoutScreenCallbacks(this, 11))
    viewModel.messages.observe(this, CheckoutScreenCallbacks(this, 3))
    viewModel.closeEvent.observe(this, CheckoutScreenCallbacks(this, 12))
    viewModel.nextScreenEvent.observe(this, CheckoutScreenCallbacks(this, 13))
    viewModel.genericServiceError.observe(this, CheckoutScreenCallbacks(this, 14))
    viewModel.couponErrors.observe(this, CheckoutScreenCallbacks(this, 15))
    viewModel.voucherError.observe(this, CheckoutScreenCallbacks(this, 16))
    viewModel.sessionError.observe(this, CheckoutScreenCallbacks(this, 17))
    viewModel.expiringSessionError.observe(this, CheckoutScreenCallbacks(this, 18))
    viewModel.lowDiskSpaceError.observe(this, CheckoutScreenCallbacks(this, 19))
    viewModel.subSessionError.observe(this, CheckoutScreenCallbacks(this, 20))
    viewModel.subSessionParamsError.observe(this, CheckoutScreenCallbacks(this, 21))
    viewModel.serverNotice.observe(this, CheckoutScreenCallbacks(this, 22))
    viewModel.noticeDialog.observe(this, CheckoutScreenCallbacks(this, 23))
    viewModel.errorMessage.observe(this, CheckoutScreenCallbacks(this, 24))
    viewModel.paymentRejected.observe(this, CheckoutScreenCallbacks(this, 25))
    viewModel.acceptIdRequired.observe(this, CheckoutScreenCallbacks(this, 26))
    viewModel.finishEvent.observe(this, CheckoutScreenCallbacks(this, 27))
    viewModel.barcode.observe(this, CheckoutScreenCallbacks(this, 1))
    viewModel.cancelEvent.observe(this, CheckoutScreenCallbacks(this, 2))
    viewModel.qrCode.observe(this, CheckoutScreenCallbacks(this, 4))
    viewModel.paymentNotice.observe(this, CheckoutScreenCallbacks(this, 5))
    viewModel.paymentTotalsError.observe(this, CheckoutScreenCallbacks(this, 6))
    viewModel.paymentStatusError.observe(this, CheckoutScreenCallbacks(this, 7))
    viewModel.paymentCancelError.observe(this, CheckoutScreenCallbacks(this, 8))
    viewModel.paymentCancel.observe(this, CheckoutScreenCallbacks(this, 9))
    viewModel.exitGateNotice.observe(this, CheckoutScreenCallbacks(this, 10))
    binding.payButton.setOnButtonClickListener(CheckoutScreenCallbacks(this, 0))

    // Reading the property fails when the mock server preferences were not injected
    mockServerPreferences
  }

  override fun onStart() {
    super.onStart()
    // onStart runs on every return to the foreground, so the page view is tracked again each time,
    // not only on first creation.
    viewModel.analytics.trackPageView(PageView("/velvetia/producten"))
  }

  override fun onResume() {
    super.onResume()
    val viewModel = viewModel
    // A new job is started on each resume and cancelled in onPause, so the CheckoutStatusCollector
    // runs only while resumed.
    viewModel.statusJob =
      I_2.D(viewModel.viewModelScope, null, null, CheckoutStatusCollector(viewModel, null), 3)
    val poller = viewModel.paymentStatusPoller
    poller.observers.add(viewModel)
    val paymentStatus = poller.paymentStatus
    val paymentFinishedEvent = viewModel.paymentFinishedEvent
    val displayState = viewModel.displayState
    // Checks run in order: PAID, NOTPAID, a started payment, cached totals, and only then a fresh
    // load. With no poller status, paymentStarted false and no totals, loadPaymentTotals runs.
    // PAID hides the display and fires the finished, paid and completed events without polling.
    if (paymentStatus?.result?.status == PaymentStatusResult.Status.PAID) {
      displayState.setValue(DisplayState.HIDDEN)
      paymentFinishedEvent.setValue(Unit)
      viewModel.paidEvent.setValue(Unit)
      viewModel.paymentCompletedEvent.setValue(Unit)
      return
    }
    // NOTPAID re-enables the pay button for another attempt; a message is shown only when the
    // status carries one.
    if (paymentStatus?.result?.status == PaymentStatusResult.Status.NOTPAID) {
      val message = paymentStatus?.message
      displayState.setValue(DisplayState.HIDDEN)
      paymentFinishedEvent.setValue(Unit)
      viewModel.setPayButtonEnabled(true)
      if (message != null) {
        viewModel.showMessage(message)
      }
      return
    }
    val state = viewModel.state
    if (state.value.paymentStarted) {
      // pollingActive is set before polling starts, and while it is true onBackPressed drops back
      // presses; a RESUME_PAYMENT message code also fires resumePaymentEvent.
      poller.pollingActive.set(true)
      viewModel.setPayButtonEnabled(false)
      viewModel.paymentInProgressEvent.setValue(Unit)
      if (state.value.message?.code == "RESUME_PAYMENT") {
        viewModel.resumePaymentEvent.setValue(Unit)
      }
      poller.startPolling()
      return
    }
    // Totals already held in state are shown again without another load.
    if (state.value.paymentTotals != null) {
      displayState.setValue(DisplayState.HIDDEN)
      viewModel.showPaymentTotals(state.value.paymentTotals!!)
      return
    }
    poller.observers.add(viewModel)
    viewModel.loadPaymentTotals()
  }

  override fun onPause() {
    val viewModel = viewModel
    // Undoes onResume before super.onPause; the safe call covers a statusJob that was never
    // assigned.
    viewModel.paymentStatusPoller.observers.remove(viewModel)
    viewModel.statusJob?.cancel(null)
    super.onPause()
  }

  override fun onBackPressed() {
    val viewModel = viewModel
    // Back is honoured only when the view model allows it and no poll is active; polling is then
    // stopped with false before the default handling, and in every other case the press is
    // dropped.
    if (viewModel.backNavigationAllowed) {
      val poller = viewModel.paymentStatusPoller
      if (!poller.pollingActive.get()) {
        poller.stopPolling(false)
        super.onBackPressed()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar up arrow goes through the same rules as the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }
  fun showBarcode(code: String, symbology: Symbology) {
    if (ActivityUtils.isActive(this)) {
      // Width 0 means the view is not measured yet; the call is posted to the view's queue and
      // retried until a width exists.
      if (binding.barcodeImage.width == 0) {
        binding.barcodeImage.post { showBarcode(code, symbology) }
      } else {
        // QR codes get a taller image: a width of 600 gives a height of 420 for QR and 300 for
        // every other symbology.
        val mul: Double =
          if (symbology == Symbology.QR) 0.7 else 0.5
        val height = (binding.barcodeImage.width * mul).toInt()
        binding.barcodeImage.setImageBitmap(
          barcodeGenerator.generate(code, symbology, binding.barcodeImage.width, height),
        )
      }
    }
    // This line is outside the activity check, so the group becomes visible on every call,
    // including one that only defers drawing.
    binding.barcodeGroup.visibility = View.VISIBLE
  }

  fun showNoticeDialog(dialog: NoticeDialogFragment) {
    if (ActivityUtils.isActive(this)) {
      // Any dialog already shown under this tag is dismissed first, so the new notice replaces it;
      // when ActivityUtils.isActive is false nothing is shown.
      val fragmentManager = getSupportFragmentManager()
      (fragmentManager.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment)?.dismiss()
      dialog.show(fragmentManager, "NoticeDialogFragment")
    }
  }
  companion object {}
}
