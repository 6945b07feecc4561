/*
 * Hosts the stamps-receiving screen as Compose content inside a fragment and turns the view
 * model's one-off SharingEvent values into navigation. Events arrive through viewStateLiveData,
 * which is observed once the view exists. Close pops this fragment. The campaign-detail and
 * gift-request events first hand a result bundle to the parent fragment manager and then pop. An
 * opt-in request opens a dialog in the child fragment manager, and its result goes to an
 * OptInResultListener that holds this fragment.
 */
package app.gartatec

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.dialog3.showIfNotShown as showFragment
import app.tortalin.presentation.OptInDialogFragment
import app.optin.FenvoVanOptInActionModel
import app.gartatec.SharingEvent.Close
import app.gartatec.SharingEvent.GiftRequest
import app.gartatec.SharingEvent.OptInRequired
import app.gartatec.SharingEvent.SavingsCampaignDetail
import app.theme5.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.ui.platform.ViewCompositionStrategy

@Suppress("unused")
@AndroidEntryPoint
open class StampsReceivingFragment : garnorex.CardType() {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes, along with the
     * opt-in observation it starts in its constructor.
     */
    internal val viewModel: StampsReceivingViewModel by viewModels()

    // The Hilt base makes the view model (app/di2/ViewModelComponent); the fragment has no injected fields.
    override fun performInjection() = Unit

    private fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed rather
            // than when the view detaches, so it is torn down together with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    SharingScreenContent(viewModel = this@StampsReceivingFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so no event reaches a destroyed view; every SharingEvent,
        // including a repeated Close, goes through navigate.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { navigate(it) }
    }

    private fun navigate(viewState: SharingEvent) {
        when (viewState) {
            Close -> navigateBack()
            is SavingsCampaignDetail -> {
                val bundle = bundleOf("key_campaign_id" to viewState.campaignId)
                // Set on the parent manager, where a listener for this key receives the campaign
                // id; the pop follows, so the screen closes only after handing the id over.
                parentFragmentManager.setFragmentResult("request_receiving_campaign_detail_result_key", bundle)
                navigateBack()
            }
            is GiftRequest -> {
                val bundle = bundleOf(
                    "key_gifting_model_id" to viewState.content,
                    "key_gifting_balance" to viewState.balance
                )
                // Follows the same pattern as the campaign detail: the gift model's content and
                // balance go out under this key before the screen closes.
                parentFragmentManager.setFragmentResult("request_gift_request_result_key", bundle)
                navigateBack()
            }
            is OptInRequired -> {
                showVelsaRioOptInDialog(viewState.action.model)
            }
        }
    }

    private fun showVelsaRioOptInDialog(fenvoVanOptInActionModel: FenvoVanOptInActionModel) {
        // Registered on the child manager before the dialog is shown, so the dialog's result under
        // this key has a receiver. A later OptInRequired registers again and replaces this
        // listener, and the view lifecycle owner removes it when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "OPT_IN_RESULT_KEY",
            viewLifecycleOwner,
            OptInResultListener(this)
        )
        val dialog = OptInDialogFragment()
        // The opt-in model from the event reaches the dialog through its arguments under this key.
        dialog.arguments = bundleOf("ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL" to fenvoVanOptInActionModel)
        dialog.showFragment(childFragmentManager, "DIGITAL_SAVINGS_OPT_IN_FRAGMENT_TAG")
    }
}
