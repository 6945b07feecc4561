/*
 * Hosts the football-passion opt-in screen. It takes an OptInDescription from the intent when one
 * is passed, and otherwise asks the view model to load it. The shared view model decides when the
 * screen ends: the activity finishes as soon as a ShowStamps view state is observed. Two paths
 * lead to closeScreen: the positive button of the dialog tagged B2B_ERROR_DIALOG_TAG, and any
 * result from the activity started through closeScreenLauncher.
 */
package nl.ah.appie.footballpassion.presentation.optin

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import binding.ActivityFootballPassionOptInBinding
import description.OptInDescription
import dialog.AlertDialogFragment
import dialog.AlertDialogFragment.DialogListener
import app.navigation8.IntentFactory as ActivityIntentFactory
import javax.inject.Inject
import optinbase.FootballPassionBaseActivity
import optinstate.OptInViewState
import util.EdgeToEdgeHelper

/**
 * Football passion opt-in screen.
 */

class FootballPassionOptInActivity : FootballPassionBaseActivity(), DialogListener {

    @Inject
    lateinit var analytics: ActivityIntentFactory

    private val binding: ActivityFootballPassionOptInBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFootballPassionOptInBinding.inflate(layoutInflater)
    }

    private val viewModel: FootballPassionOptInSharedViewModel by viewModels<FootballPassionOptInSharedViewModel> {
        defaultViewModelProviderFactory
    }

    /**
     * The result code and data are ignored, so returning from the launched activity always closes
     * this screen.
     */
    private val closeScreenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        EdgeToEdgeHelper.enable(this)

        // A passed description is used as is with no network call. A null extra, or no extras at
        // all, starts loading from the repository.
        when (val description = intent.extras?.getParcelable<OptInDescription>("OPT_IN_DESCRIPTION_KEY")) {
            null -> viewModel.loadFootballPassionOptIn()
            else -> viewModel.setDescription(description)
        }

        // Other view states are handled elsewhere, and the destination carried by ShowStamps is
        // not read here.
        viewModel.viewState.observe(this) { state ->
            if (state is OptInViewState.ShowStamps) finish()
        }
    }

    override fun onDialogCancelled(dialog: AlertDialogFragment): Boolean {
        super<DialogListener>.onDialogCancelled(dialog)
        // The default cancel handling runs, and false is returned as this screen's answer.
        return false
    }

    /**
     * Returns true only for the positive button of the dialog tagged B2B_ERROR_DIALOG_TAG, after
     * closing the screen; every other dialog or button returns false.
     */
    override fun onDialogButtonClicked(dialog: AlertDialogFragment, whichButton: Int, extra: Bundle?): Boolean {
        if (dialog.tag == "B2B_ERROR_DIALOG_TAG") {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                viewModel.closeScreen()
                return true
            }
        }
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
