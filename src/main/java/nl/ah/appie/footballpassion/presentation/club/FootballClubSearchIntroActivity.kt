/*
 * Shows an intro screen for choosing a football club and routes its taps through
 * FootballClubSearchIntroViewModel as events. PickLater closes the screen at once, while
 * OpenSearch opens FootballClubSearchActivity for a result that can also close this screen.
 */
package nl.ah.appie.footballpassion.presentation.club

import ac0.setNavigationClickListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.navigation8.IntentFactory as ActivityIntentFactory
import javax.inject.Inject
import n40.ActivityFootballClubSearchIntroBinding
import nl.ah.appie.footballpassion.presentation.club.FootballClubSearchIntroViewModel.ScreenEvent.OpenSearch
import nl.ah.appie.footballpassion.presentation.club.FootballClubSearchIntroViewModel.ScreenEvent.PickLater
import p40.BaseActivity

class FootballClubSearchIntroActivity : BaseActivity() {

    private val binding: ActivityFootballClubSearchIntroBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityFootballClubSearchIntroBinding.inflate(layoutInflater) }

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires. The intro finishes only when the search screen returns
     * FootballClubSearchActivity.DEFAULT_STATE; any other result code leaves the user here.
     */
    private val activityResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == FootballClubSearchActivity.DEFAULT_STATE) {
            finish()
        }
    }

    private val viewModel: FootballClubSearchIntroViewModel by viewModels()

    @Inject lateinit var viewModelFactory: ActivityIntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.pickLaterAction.setOnClickListener { viewModel.onPickLaterClick() }
        binding.pickClubLabel.setOnClickListener { viewModel.onOpenSearchClick() }

        // Observed with the activity as lifecycle owner, so events are handled only while the
        // screen is active.
        viewModel.events.observe(this) {
            when (it) {
                PickLater -> finish()
                OpenSearch -> activityResultLauncher.launch(FootballClubSearchActivity.createIntent(this))
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
