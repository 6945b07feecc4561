/*
 * Shows a SeldeNex card screen and keeps it in step with three LiveData streams from the view
 * model. A barcode URL toggles the card view, and a false logged-in or registered state launches
 * the login or registration screen. An OK result from those screens is reported back to the view
 * model. The result launchers are fields, so they are registered while the activity is
 * constructed.
 */
package nl.ah.appie.mycards.addcard.bonuscardoverview

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import seldenex.SeldeNexOverviewComponents
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import seldenex.SeldeNexOverviewViewModel
import com.eldevex.albertheijn.R
import databinding.ActivityBonusCardOverviewBinding
import helpers.EdgeToEdgeHelper
import javax.inject.Inject
import launchers.MyCardsLauncher
import app.navigation8.IntentFactory as ActivityIntentFactory
import widgets.ToolbarHelper

class SeldeNexOverviewActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var activityIntentFactory: ActivityIntentFactory

    @Inject
    lateinit var myCardsLauncher: MyCardsLauncher

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBonusCardOverviewBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<SeldeNexOverviewViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection must come first: the viewModels delegate reads the lateinit viewModelFactory
        // on first access, which would throw if it were still unset.
        SeldeNexOverviewComponents.component
            .createWireSeldeNexOverviewActivityComponent()
            .inject(this)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        EdgeToEdgeHelper.setup(this)

        // apply returns the toolbar itself, so its navigation icon is mutated before tinting,
        // keeping the tint off any drawable shared with other views.
        binding.toolbar.apply {
            ToolbarHelper.setNavigationClick(this) { finish() }
        }.navigationIcon?.mutate()?.setTint(
            ResourcesCompat.getColor(
                resources,
                R.color.blueberry_background_primary,
                theme
            )
        )

        binding.createDigitalSeldeNexProgress.setOnButtonClickListener { viewModel.retry() }

        // A null URL hides the card view; any non-null value shows it.
        viewModel.barcodeUrl.observe(this) { barcodeUrl ->
            binding.seldeNex.isVisible = barcodeUrl != null
        }

        viewModel.loggedInState.observe(this) { loggedIn ->
            if (!loggedIn) {
                loggedInLauncher.launch(activityIntentFactory.createLoginIntent(this))
            }
        }

        viewModel.isRegistered.observe(this) { registered ->
            if (!registered) {
                registeredLauncher.launch(activityIntentFactory.createRegistrationIntent(this))
            }
        }

    }

    /**
     * Only RESULT_OK notifies the view model; any other result code is ignored.
     */
    private val loggedInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.onLoggedIn()
        }
    }

    private val registeredLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.onRegistered()
        }
    }

    /**
     * Only RESULT_OK moves on to My Cards; other results leave this screen open.
     */
    private val addToMyCardsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_OK -> openMyCardsAndFinish()
            else -> {
            }
        }
    }

    /**
     * Starts My Cards, then finishes so this screen does not stay beneath it.
     */
    private fun openMyCardsAndFinish() {
        myCardsLauncher.startForResult(this)
        finish()
    }
}
