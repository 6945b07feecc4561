/*
 * Shows the completed-checkout screen with the exit barcode and keeps the display on. It turns
 * view model events into navigation: close opens home and finishes this screen, survey and oblanor
 * open their flows, resume may open the churn or pause screen, and pause shows the auto-cart
 * sheet. onResume and onPause are passed on to the view model, which registers itself as an
 * exit-gate listener only while the screen is resumed.
 */
package nl.ah.appie.velvetia.completed

import android.os.Bundle
import android.view.Menu
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.core.view.doOnLayout

import analytics.AnalyticsTracker

import com.eldevex.albertheijn.R

import common.BaseActivity

import config.AppConfig

import data.ZelfscanNavigator

import databinding.ZelfscanCompletedActivityBinding

import dc.VelvetiaActivityInjector

import debug.ZelfscanDebugPreferences

import javax.inject.Inject

import app.navigation8.IntentFactory as ActivityIntentFactory

class VelvetiaCompletedActivity : BaseActivity() {

    @Inject lateinit var preferencesHelper: ActivityIntentFactory
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var navigator: ZelfscanNavigator
    @Inject lateinit var velvetiaDebugPreferences: ZelfscanDebugPreferences
    @Inject lateinit var appConfig: AppConfig

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ZelfscanCompletedActivityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<VelvetiaCompletedViewModel>()

    /**
     * Back presses are swallowed, so the close menu item or a used exit gate are the ways this
     * screen ends.
     */
    override fun onBackPressed() {
        timber.log.Timber.d("Disable back button on completed screen")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // step reads them.
        VelvetiaActivityInjector.inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.velvetia_checkout_completed_title)

        // A null event is ignored, leaving the barcode image unchanged.
        viewModel.barcodeState.observe(this) { event ->
            event?.let {
                binding.exitBarcode.completedBarcode.setImageBitmap(it.barcode)
            }
        }
        // Finishing after starting home removes this screen from the back stack.
        viewModel.closeState.observe(this) {
            startActivity(
                MainActivity.createIntent(
                    this,
                    nav = NavTarget.Destination.Home
                )
            )
            finish()
        }
        viewModel.surveyState.observe(this) {
            navigator.openSurvey()
        }
        viewModel.oblanorState.observe(this) {
            navigator.openOblanor()
        }
        // Churn takes precedence over pause, and pause is also skipped when the debug preference
        // pauseDisabled is set.
        viewModel.resumeState.observe(this) {
            if (preferencesHelper.shouldShowChurn()) {
                startActivity(PauseActivity.createChurnIntent(this))
            } else if (!velvetiaDebugPreferences.pauseDisabled && preferencesHelper.shouldShowPause()) {
                startActivity(PauseActivity.createPauseIntent(this, true))
            }
        }
        // Each pause event records the analytics event and shows the sheet.
        viewModel.pauseState.observe(this) {
            analyticsTracker.trackEvent("b", "popup 5 tegel stap 3", emptyMap(), emptyMap())
            PauseAutoCartSheet.showCheckout(supportFragmentManager)
        }

        binding.exitBarcode.completedBarcode
            .doOnLayout { viewModel.publishBarcode() }

        // Reading the property verifies that it has been injected.
        velvetiaDebugPreferences
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.velvetia_paid_menu, menu)

        // The close action calls finishFlow, which ends in survey and close events.
        menu
            .findItem(R.id.action_close)
            .actionView
            .setOnClickListener { viewModel.finishFlow() }

        return true
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        // The view model stops listening to the exit gate before the activity pauses.
        viewModel.onPause()
        super.onPause()
    }
}
