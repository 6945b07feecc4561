/*
 * Shows a digital savings campaign as Compose content and turns the view model's navigation
 * actions into child screens, dialogs, bottom sheets, custom tabs and activity launches.
 * onCreateView hosts CampaignScreenContent, which is given this fragment. onViewCreated then
 * subscribes to the view model's events and effects for as long as the view lives. Opt-in and
 * opt-out outcomes go back through updateFenvoVanEnrollment, and a failed deep link writes an
 * error state into viewModel.viewState. Child screens go to the injected navigationController with
 * their arguments under string keys the receiving fragments read.
 */
package velsario

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldevex.albertheijn.R
import app.optout.dialog.OptOutDialogFactory
import app.compose2.ChromeCustomTabsLauncher
import app.tortalin.presentation.OptInDialogFragment
import errors.ErrorMapper
import app.premium.promo.PremiumPromoFragment
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import app.helpers.dismissOrGoBack
import app.hilt.fragment.TransferStampsFragment
import app.hilt.fragments.StampTransactionsFragment
import app.common.VelsaRioProductDetailsFragment
import app.velsario.overview.VelsaRioCampaignOverviewFragment
import app.ui.compose.ComposeFragment
import app.label.text.UiText
import logging.Logger
import velsario.campaign.CampaignState
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import web.WebActivityLauncher

/**
 * A [Fragment] that displays information about a digital savings campaign.
 *
 * the route tabs.FragmentFactory.velsaRioCampaign makes it (as [VelsaRioCampaignFragment]).
 * The product overview, the stamps overview, a product's
 * details and the campaign's transactions are opened on the tab as the product overview and the stamps overview open them.
 */
open class VelsaRioCampaignDetailsFragment : ContentImageVariants(), InsetsMarker {

    /**
     * Scoped to this fragment rather than its view, so the same instance outlives view recreation
     * and keeps its state across it.
     */
    internal val viewModel: VelsaRioCampaignDetailsViewModel by viewModels()

    /**
     * Receives every pushed child screen (transactions, stamps overview, product details, product
     * overview) instead of this fragment replacing them itself.
     */
    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed rather
            // than when the view detaches from the window, so it stays in step with the view that
            // onViewCreated observes from.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The size class is remembered from this ComposeView, and the same value goes to
                // both the theme and the screen content so they agree on layout.
                val screenSize = rememberWindowSizeClass(this@apply)
                AppThemeFromSettings(screenSize) {
                    CampaignScreenContent(this@VelsaRioCampaignDetailsFragment, screenSize).Content()
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and it
        // avoids stacking a second observer when the view is recreated.
        viewModel.events.observe(viewLifecycleOwner, ::handleNavigation)
        // The collection runs in the view lifecycle's scope, so it is cancelled with the view;
        // each emitted UiText becomes one toast.
        viewModel.effects.onEach(::handleErrorMessage).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Handles navigation events triggered by the user.
     *
     * @param action the [LoyaltyAction] to handle
     */
    private fun handleNavigation(action: LoyaltyAction) {
        when (action) {
            is LoyaltyAction.Close -> dismissOrGoBack()

            is LoyaltyAction.ShareStamps -> {
                val bottomSheet = TransferStampsFragment().apply {
                    arguments = (bundleOf(
                        "arg_stamp_model" to action.stampModel,
                    ))
                }
                // Shown on childFragmentManager, so the sheet belongs to this fragment and is
                // restored and removed along with it.
                bottomSheet.show(childFragmentManager, "ShareStampsBottomSheet")
            }

            // The campaign's transactions read its program id as a Long under "stamp_program", as the stamps overview
            // (app/velsario/overview/CampaignStateCollector) passes it.
            is LoyaltyAction.TransactionHistory -> navigationController.onChildFragmentAdded(
                StampTransactionsFragment().apply {
                    arguments = Bundle().apply { putLong("stamp_program", action.stampProgramId) }
                }
            )

            // The stamps overview reads the program with the member's balance under the key app/ui/compose's product
            // overview passes it with.
            is LoyaltyAction.Overview -> navigationController.onChildFragmentAdded(
                VelsaRioCampaignOverviewFragment().apply {
                    arguments = bundleOf("digital_savings_loyalty_program_extra" to action.model)
                }
            )

            is LoyaltyAction.CampaignMoreInfo -> {
                // activity is null when the fragment is detached, and in that case the link is
                // dropped silently.
                activity?.let { hostActivity ->
                    ChromeCustomTabsLauncher.openInCustomTab(
                        hostActivity,
                        action.url
                    )
                }
            }

            is LoyaltyAction.TermsAndConditions -> {
                // The launcher's intent opens the URL with the terms-and-conditions label as its
                // title.
                val launcher = WebActivityLauncher.Factory.forUrl(requireContext(), action.url)
                launcher.setTitleRes(R.string.tnc_label)
                startActivity(launcher.createIntent())
            }

            is LoyaltyAction.PremiumPromotion -> PremiumPromoFragment().apply {
                arguments = bundleOf("PARENT_SCREEN_NAME" to action.campaignName)
            }.also { it.show(childFragmentManager, "PremiumPromoBottomSheetFragment") }

            is LoyaltyAction.OpenDeepLink -> {
                // A blank link returns from handleNavigation before any intent is built.
                if (action.link.isBlank()) return

                activity?.let {
                    // Only ActivityNotFoundException is caught here, so any other exception from
                    // parsing or starting the activity propagates.
                    try {
                        val uri = Uri.parse(action.link)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        Logger.error(e, "Failed to open deep link intent: ${action.link}")
                        // When no app handles the URI, the failure is logged and an error state
                        // mapped from the exception is pushed into the screen's state.
                        viewModel.viewState.value = CampaignState.Error(
                            ErrorMapper.map(e)
                        )
                    }
                }
            }

            is LoyaltyAction.OpenWebLink -> {
                if (action.link.isBlank()) return

                // requireContext throws if the fragment is not attached, unlike the activity?.let
                // guard used for CampaignMoreInfo.
                ChromeCustomTabsLauncher.openInCustomTab(requireContext(), action.link)
            }

            is LoyaltyAction.OptOutDialog -> {
                // Only confirmation has an effect: it asks the view model to unenroll, and
                // cancelling does nothing more because onOptOutCanceled is null.
                requireContext().let { ctx ->
                    OptOutDialogFactory.createOptOutDialog(
                        context = ctx,
                        onOptOutConfirmed = {
                            viewModel.updateFenvoVanEnrollment(optIn = false)
                        },
                        onOptOutCanceled = null
                    ).show()
                }
            }

            is LoyaltyAction.OptInRequired -> {
                // The listener is registered before the dialog is shown so the result cannot be
                // missed. Any result under this key triggers enrollment and its bundle is ignored.
                // A new registration for the same key replaces the earlier one, and it is removed
                // when the view is destroyed.
                childFragmentManager.setFragmentResultListener(
                    "OPT_IN_RESULT_KEY",
                    /* lifecycleOwner = */ viewLifecycleOwner,
                ) { _, _ ->
                    viewModel.updateFenvoVanEnrollment(optIn = true)
                }

                // Shown on childFragmentManager, the same manager the result listener above is
                // registered on.
                OptInDialogFragment()
                    .apply {
                        arguments = bundleOf(
                            "ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL" to action.action.model
                        )
                    }
                    .also {
                        it.show(childFragmentManager, "DIGITAL_CAMPAIGN_OPT_IN_FRAGMENT_TAG")
                    }
            }

            // A product's details read the same three keys the product overview (app/ui/compose) passes them with.
            is LoyaltyAction.OpenProductDetail -> navigationController.onChildFragmentAdded(
                VelsaRioProductDetailsFragment().apply {
                    arguments = bundleOf(
                        "loyalty_program_product_key" to action.product,
                        "stamps_count_key" to action.stampsCount,
                        "stamps_per_booklet_count_key" to action.stampsPerBookletCount
                    )
                }
            )

            // The campaign's product overview ("all products") reads the program with its balance as its saved state.
            is LoyaltyAction.OpenProductOverview -> navigationController.onChildFragmentAdded(
                ComposeFragment().apply { arguments = bundleOf("loyalty_program" to action.program) }
            )
        }
    }

    /**
     * The text is resolved against the current resources at display time, so a context is needed
     * and the fragment must be attached when an effect arrives.
     */
    private fun handleErrorMessage(message: UiText) {
        Toast.makeText(requireContext(), message.resolve(requireContext().resources), Toast.LENGTH_SHORT).show()
    }
}
