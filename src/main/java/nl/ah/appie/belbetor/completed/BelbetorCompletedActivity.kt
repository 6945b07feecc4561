/*
 * Shows the checkout completed screen: it draws the paid barcode for the exit gate, then reacts to
 * the view model's events for the survey, the exit gate and finishing. Each event stream is
 * observed in onCreate with this activity as lifecycle owner. The barcode is requested only once
 * its view has a size, because rendering uses that size. Back is disabled, so the screen can be
 * left only through the finish or survey dismissed events.
 */
package nl.ah.appie.belbetor.completed

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import mockserver.MockServerPreferences
import app.binding2.BelbetorCompletedBinding
import app.bridevel.PaidBarcode
import app.helpers.ActivityHelper
import javax.inject.Inject
import logging.Logger
import app.navigation8.IntentFactory as Navigator
import com.eldevex.albertheijn.R
import app.barcode.BarcodeRenderer as BarcodeHelper
import app.belbetor.viewmodel.CompletedActivityBase
import app.belbetor.viewmodel.EmptyRetryClickListener
import app.belbetor.viewmodel.BelbeTorViewModel
import survey.SurveyHelper
import nl.ah.appie.analytics.AnalyticsTracker as Tracker

/**
 * Screen shown after checkout.
 *
 * Also responsible for managing/updating exitgate status.
 */
class BelbetorCompletedActivity : CompletedActivityBase() {

    @Inject
    lateinit var tracker: Tracker
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var barcodeHelper: BarcodeHelper
    @Inject
    lateinit var mockServerPreferences: MockServerPreferences
    @Inject
    lateinit var surveyHelper: SurveyHelper

    /**
     * Inflated on first use without locking, which holds only as long as it is read on the main
     * thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { BelbetorCompletedBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity, so the same view model outlives configuration changes.
     */
    internal val viewModel by viewModels<BelbeTorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.setup(this)
        // Keeps the screen on while this window is visible, so it does not dim while the barcode
        // is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.belbetor_completed_title)
        // Each observer is bound to this activity's lifecycle and calls the matching private
        // method below.
        viewModel.paidBarcodeEvents.observe(this, ::showPaidBarcode)
        viewModel.surveyCheckedEvents.observe(this, ::showCompletedScreen)
        viewModel.finishedEvents.observe(this, ::finishScreen)
        viewModel.surveyInvitationEvents.observe(this, ::showSurvey)
        viewModel.surveyDismissedEvents.observe(this, ::surveyDismissed)
        viewModel.exitGateUsedEvents.observe(this, ::exitGateUsed)
        // The barcode is rendered at the view's width and height. It is emitted now only if the
        // view is laid out with no layout pending; otherwise it waits for the first layout.
        if (binding.innerBinding.completedBarcode.isLaidOut && !binding.innerBinding.completedBarcode.isLayoutRequested) {
            viewModel.emitPaidBarcode()
        } else {
            binding.innerBinding.completedBarcode.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so that later layout changes do not emit the barcode again.
                    view.removeOnLayoutChangeListener(this)
                    viewModel.emitPaidBarcode()
                }
            })
        }
        // only read, so a missing injection fails here
        mockServerPreferences
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.belbetor_completed_menu, menu)
        val item = menu.findItem(R.id.menu_toolbar_help)
        val iconView = item.actionView
        iconView?.setOnClickListener(EmptyRetryClickListener(this, 0))
        return true
    }

    /**
     * Not calling super leaves back presses unhandled, so the user cannot leave this screen with
     * back; the lint warning is suppressed for that.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        Logger.d("Disable back button on completed screen")
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /** The toolbar's help item asks for the exit gate status again. */
    fun onHelpClicked() {
        viewModel.onRetryClicked()
    }

    /** The paid barcode, drawn at the size of its view, for the exit gate to scan. */
    private fun showPaidBarcode(paidBarcode: PaidBarcode) {
        val barcodeView = binding.innerBinding.completedBarcode
        barcodeView.setImageBitmap(
            barcodeHelper.render(paidBarcode.barcode, paidBarcode.symbology, barcodeView.width, barcodeView.height)
        )
    }

    /** The survey check is done: the barcode gives way to the thanks. */
    private fun showCompletedScreen(unit: Unit) {
        binding.innerBinding.completedBarcode.visibility = View.GONE
        binding.innerBinding.completedMessage.setText(R.string.belbetor_completed_thanks)
    }

    /** The trip is over: back to the tab screen. */
    private fun finishScreen(unit: Unit) {
        // Finishing after starting the home screen removes this screen from the back stack.
        startActivity(navigator.createHomeScreenIntent())
        finish()
    }

    /** Invited to the survey: it is offered by a notification later, for the store of this trip. */
    private fun showSurvey(unit: Unit) {
        // A missing store extra gives store 0.
        surveyHelper.scheduleSurvey(intent.getIntExtra(EXTRA_STORE_NUMBER, 0))
    }

    private fun surveyDismissed(unit: Unit) {
        finish()
    }

    private fun exitGateUsed(unit: Unit) {
        Toast.makeText(this, R.string.belbetor_completed_exit_gate_used, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** The store of the trip, as the survey screen reads it. */
        const val EXTRA_STORE_NUMBER = "extra_store_number"
    }
}
