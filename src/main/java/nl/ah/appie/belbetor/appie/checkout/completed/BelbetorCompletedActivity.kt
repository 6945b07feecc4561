/*
 * Drives an activity that keeps the screen on, feeds four view-model LiveData streams to
 * CompletedScreenCallbacks, tells the view model once the barcode view has been laid out, and
 * ignores the back key. inject runs from the context-available callback, so every dependency
 * exists before onCreate reads it. While the activity is resumed, the view model is registered on
 * exitGateStatusMonitor and gets the current status at once. If no status is known yet,
 * ExitGateStatusService is started and bound. onPause unregisters the view model again.
 */
package nl.ah.appie.belbetor.appie.checkout.completed

import com.eldevex.albertheijn.R

import KV.b_2
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelLazy
import barcode.BarcodeGenerator
import base.BottomMenuActivity
import brightness.BrightnessHelper
import click.ClickHandler
import completion.CompletedScreenCallbacks
import completion.SelfscanCompletedActivityInjector
import completion.SelfscanCompletedViewModel
import databinding.ActivitySelfscanCompletedBinding
import di.ActivityComponentImpl
import mockserver.MockServerPreferences
import nl.ah.appie.belbetor.appie.domain.checkout.exitgate.ExitGateStatusService
import preferences.PreferenceStore
import session.SessionState
import util.ActivityUtils

class BelbetorCompletedActivity : BottomMenuActivity(0) {

  init {
    // The injected flag makes inject idempotent, so the fields are assigned only once whoever
    // calls it.
    addOnContextAvailableListener { inject() }
  }

  /**
   * LazyThreadSafetyMode.NONE drops locking, so binding must be read from one thread only; it is
   * inflated on first read, which is setContentView in onCreate.
   */
  private val bindingLazy =
    lazy(LazyThreadSafetyMode.NONE) { ActivitySelfscanCompletedBinding.inflate(layoutInflater) }
  private val viewModelLazy =
    ViewModelLazy(
      SelfscanCompletedViewModel::class,
      { viewModelStore },
      { defaultViewModelProviderFactory },
      { defaultViewModelCreationExtras },
    )
  var injected = false

  lateinit var sessionState: SessionState

  lateinit var barcodeGenerator: BarcodeGenerator

  lateinit var preferenceStore: PreferenceStore

  lateinit var mockServerPreferences: MockServerPreferences

  lateinit var brightnessHelper: BrightnessHelper

  val viewModel by viewModelLazy
  val binding by bindingLazy

  override fun inject() {
    if (!injected) {
      injected = true

      val component =
        (generatedComponent() as SelfscanCompletedActivityInjector) as ActivityComponentImpl
      activityDependency = component.provideActivityDependency()
      val singletonComponent = component.singletonComponent
      appDependency = singletonComponent.provideAppDependency()

      sessionState = singletonComponent.sessionState()
      barcodeGenerator = BarcodeGenerator(23)
      preferenceStore = singletonComponent.preferenceStoreProvider.get() as PreferenceStore
      mockServerPreferences = MockServerPreferences(false)
      brightnessHelper = component.brightnessHelperProvider.get() as BrightnessHelper
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ActivityUtils.configure(this)
    this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    super.onCreate(savedInstanceState)

    setContentView(binding.rootView)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.s(2131954575)

    viewModel.skipBarcode.observe(this, CompletedScreenCallbacks(this, 0))
    viewModel.paymentEvent.observe(this, CompletedScreenCallbacks(this, 1))
    viewModel.signals.observe(this, CompletedScreenCallbacks(this, 2))
    viewModel.barcodeImageDelay.observe(this, CompletedScreenCallbacks(this, 3))

    val completedBarcode: View = binding.completedContent.completedBarcode
    // A view already laid out with no pending layout has its final size, so the view model is told
    // at once; otherwise a one-shot listener waits for the next layout pass.
    if (completedBarcode.isLaidOut && !completedBarcode.isLayoutRequested) {
      viewModel.onBarcodeLaidOut()
    } else {
      completedBarcode.addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
          ) {
            // Removing the listener before the call makes onBarcodeLaidOut fire a single time even
            // though layouts repeat.
            view.removeOnLayoutChangeListener(this)
            viewModel.onBarcodeLaidOut()
          }
        },
      )
    }

    // Reading the property fails when the mock server preferences were not injected
    mockServerPreferences

    // Added here and removed in onDestroy, so brightnessHelper receives this activity's lifecycle
    // events in between.
    lifecycle.addObserver(brightnessHelper)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(2131689476, menu)
    val itemView = menu.findItem(R.id.action_help).actionView

    itemView?.setOnClickListener(ClickHandler(this, 28))
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(brightnessHelper)
  }

  override fun onPause() {
    // observers is replaced by a new collection without the view model rather than edited in
    // place; onResume adds it back, so status reaches it only while resumed.
    val viewModel = viewModel
    val monitor = viewModel.exitGateStatusMonitor
    monitor.observers = monitor.observers - viewModel
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    val viewModel = viewModel
    val monitor = viewModel.exitGateStatusMonitor
    monitor.observers = monitor.observers + viewModel
    // The current status, possibly null, is pushed right away so the view model does not wait for
    // the next change.
    monitor.notifyObservers(monitor.status)
    // Without a known status the exit gate status service is started and bound
    if (monitor.status == null) {
      try {
        val connection = monitor.serviceConnection
        // isBound is set only after both service calls return, so a second resume stops here,
        // while a failed attempt leaves it false and is retried on the next resume.
        if (connection.isBound) {
          return
        }
        val context = connection.context
        context.startService(Intent(context, ExitGateStatusService::class.java))
        context.bindService(
          Intent(context, ExitGateStatusService::class.java),
          connection,
          Context.BIND_AUTO_CREATE,
        )
        connection.isBound = true
      } catch (e: IllegalStateException) {
        // Below Android P the exception propagates; from P on it is passed to b_2.a.e with a
        // message and the screen stays up without the service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
          throw e
        }
        b_2.a.e(e, "Failed to start polling")
      }
    }
  }

  /**
   * super is not called, so the default back handling never runs and the back key does not leave
   * this screen.
   */
  override fun onBackPressed() {
    b_2.a.a("Disable back button on completed screen")
  }

  companion object
}
