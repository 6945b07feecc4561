/*
 * Hosts the to-go preliminary checks: it hands the view model to the ErrorState composable inside
 * the app theme and acts on the view model's OptInResult events. A cancel or success finishes the
 * activity with RESULT_CANCELED or RESULT_OK, and an opt-in requirement shows an opt-in dialog.
 * That dialog's answer comes back through onOptInResult, which either asks the view model to
 * re-check or cancels. The view model decides every outcome; the activity only shows the dialog
 * and closes.
 */
package nl.ah.appie.togo.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.os.bundleOf
import app.design.utils.ScrollConfigLocal as LocalScrollConfig
import app.tortalin.presentation.OptInDialogFragment
import app.togo.errors.ErrorState
import app.dialog3.showIfNotShown as showFragment
import app.helpers.ActivityHelper
import app.optin.FenvoVanOptInActionModel
import preliminary.ToGoPreliminaryChecksBaseActivity
import togo.preliminary.OptInResultListenerEffect
import app.theme5.AppThemeFromSettings as AppTheme
import app.windowsize.computeWindowSizeClass as windowSizeClass

class ToGoPreliminaryChecksActivity : ToGoPreliminaryChecksBaseActivity() {

    private val viewModel by viewModels<ToGoPreliminaryChecksViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setup(this)
        setContent {
            // Read inside composition so it can key the DisposableEffect below, which then
            // re-registers if the owner changes.
            val lifecycleOwner = LocalLifecycleOwner.current

            CompositionLocalProvider(LocalScrollConfig provides this) {
                AppTheme(windowSizeClass(this)) {
                    ErrorState(viewModel = viewModel)
                }
            }

            // Keyed on Unit so the collection starts once and is cancelled only when this
            // composition leaves.
            LaunchedEffect(Unit) {
                viewModel.events.collect {
                    when (it) {
                        OptInResult.OptInCancel -> closeWithResult(RESULT_CANCELED)
                        is OptInResult.OptInRequired -> showOptInFragment(it.action.model)
                        OptInResult.OptInSuccess -> closeWithResult(RESULT_OK)
                    }
                }
            }

            DisposableEffect(this@ToGoPreliminaryChecksActivity, lifecycleOwner) {
                // The effect's returned function is applied to the DisposableEffectScope, and its
                // result is the cleanup run when a key changes or the composition leaves.
                OptInResultListenerEffect(this@ToGoPreliminaryChecksActivity, lifecycleOwner)(this)
            }
        }
    }

    /**
     * The opt-in dialog's result (OptInResultListenerEffect): an opt-in runs the checks again, a declined one
     * ends the screen unpassed.
     */
    fun onOptInResult(requestKey: String, result: Bundle) {
        // A missing "OPT_IN_SUCCESSFUL" entry reads as false, so it closes the screen just as a
        // decline does.
        if (result.getBoolean("OPT_IN_SUCCESSFUL")) viewModel.checkMemberAfterOptedInSuccessfully()
        else closeWithResult(RESULT_CANCELED)
    }

    private fun closeWithResult(result: Int) {
        // Set before finish so the calling screen receives this code.
        setResult(result)
        finish()
    }

    private fun showOptInFragment(model: FenvoVanOptInActionModel) {
        val fragment = OptInDialogFragment().apply {
            arguments = bundleOf("ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL" to model)
        }

        // The fixed tag names this dialog in supportFragmentManager.
        fragment.showFragment(
            fragmentManager = supportFragmentManager,
            tag = "AH_TO_GO_OPT_IN_FRAGMENT_TAG"
        )
    }
}
