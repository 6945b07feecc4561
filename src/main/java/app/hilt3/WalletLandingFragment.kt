/*
 * Hosts the wallet landing screen as a Compose view and turns the view model's one-off actions
 * into navigation. onViewCreated collects ScreenAction values from the view model while the view
 * is started. Each action maps to a child fragment, an activity, the feedback SDK or a result
 * launcher. Results come back through two launchers created with the fragment: the miles launcher
 * hands off to ActivityResultDispatcher with type 0, which casts back here and uses
 * quateTecLauncher. The other launcher reopens stamps on success. Back presses go to the view
 * model while the view exists.
 */
package app.hilt3

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import action.ScreenAction as LoyaltyViewActionType
import app.navigation.launchers.CardTypeIntentFactory
import app.web.WebPage
import webflow.createWebFlowIntent
import nl.ah.appie.app.tabs.TabActivity
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.models.NplCardArg
import airmilesnav.FendatiaDestination as QuateTecDestination
import app.navigation.launchers.MilesNavigator as QuateTecLauncher
import app.oblanor.triggerEvent
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlinx.coroutines.launch

open class WalletLandingFragment : CydeTo(), InsetsMarker, ScreenViewHost {

    lateinit var navigationController: FragmentInsetsListener
    lateinit var fragmentFactory: FragmentFactory
    lateinit var activityIntentFactory: IntentFactory
    /**
     * Must be assigned before a miles action or a type-0 result arrives, since
     * ActivityResultDispatcher reads it after casting this fragment. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var quateTecLauncher: QuateTecLauncher
    lateinit var oblanor: dagger.Lazy<Oblanor>

    /**
     * viewModels is lazy, so the view model is created on first access, here or in
     * screenViewProvider.
     */
    private val viewModel by viewModels<WalletLandingViewModel>()

    /**
     * registerForActivityResult must be called before the fragment reaches CREATED, so both
     * launchers are initialised as properties.
     */
    private val quateTecResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultDispatcher(this, 0)
        )

    /**
     * On RESULT_OK the help flow ends by opening stamps on the hosting TabActivity with false. Any
     * other result, or a host that is not a TabActivity, does nothing.
     */
    private val navigationResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (activity as? TabActivity)?.viewModel?.openStamps(false)
            }
        }

    override val screenViewProvider: ScreenViewProvider get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view leaves the window or is released from a pooling
        // container.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        setContent {
            // The window size class is measured from this ComposeView, and the shared
            // landingContent lambda supplies the themed content.
            AppThemeFromSettings(
                rememberWindowSizeClass(this@apply),
                LandingComposables.landingContent,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle scope cancels collection when the view is destroyed, and a recreated
        // view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            // STARTED pauses collection while stopped, so navigation only runs while the screen
            // is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewActions.collect { action ->
                    when (action) {
                        // Pops this screen from the parent fragment manager's back stack.
                        LoyaltyViewActionType.Close -> parentFragmentManager.popBackStack()

                        LoyaltyViewActionType.OpenConnectedCards -> {
                            navigationController.onChildFragmentAdded(fragmentFactory.cardsOverview())
                        }
                        // Opens stamps directly without a result launcher. If the host is not a
                        // TabActivity, nothing happens.
                        LoyaltyViewActionType.OpenPurchaseStampOverview -> {
                            (activity as? TabActivity)?.viewModel?.openStamps(false)
                        }
                        LoyaltyViewActionType.OpenQuateTecBalance -> {
                            // Both AH Miles destinations share quateTecResultLauncher, whose
                            // results go through ActivityResultDispatcher type 0.
                            quateTecLauncher.launchMiles(quateTecResultLauncher, QuateTecDestination.OVERVIEW)
                        }
                        LoyaltyViewActionType.OpenQuateTecDonations -> {
                            quateTecLauncher.launchMiles(quateTecResultLauncher, QuateTecDestination.DONATION)
                        }
                        // Starts the web flow page as a separate activity and does not wait for a
                        // result.
                        LoyaltyViewActionType.OpenMySettlementsForm -> {
                            startActivity(
                                createWebFlowIntent(requireContext(), WebPage.MIJN_VERREKENINGEN)
                            )
                        }
                        is LoyaltyViewActionType.OpenFeedbackForm -> {
                            // Oblanor is resolved lazily here, so the SDK is only created once a
                            // feedback form is requested.
                            oblanor.get().triggerEvent(
                                action.formId,
                                emptyMap(),
                                null,
                            )
                        }
                        is LoyaltyViewActionType.EnableSeldeNex -> {
                            // The member's cards, where the bonus card is added (NavigationStackHandler's
                            // Destination.MyCards; the confirm dialog SeldeNexConfirmFragment stands nowhere).
                            startActivity(CardTypeIntentFactory(activityIntentFactory).createIntent(emptyList()))
                        }
                        is LoyaltyViewActionType.OpenNplCard -> {
                            // The card number is passed as both cardNumber and barcode, with
                            // isNewCard false and an empty expirationDate.
                            navigationController.onChildFragmentAdded(
                                fragmentFactory.createNplCardFragment(
                                    NplCardArg(
                                        cardId = action.card.id,
                                        cardNumber = action.card.cardNumber,
                                        barcode = action.card.cardNumber,
                                        isNewCard = false,
                                        expirationDate = "",
                                    )
                                )
                            )
                        }
                        LoyaltyViewActionType.OpenNplCardsOnboarding -> {
                            navigationController.onChildFragmentAdded(
                                fragmentFactory.createNplCardsOnboardingFragment()
                            )
                        }
                        is LoyaltyViewActionType.OpenPurchaseStampOnboarding -> {
                            // Goes through navigationResultLauncher so that a successful return
                            // from the help intent opens stamps.
                            navigationResultLauncher.launch(
                                activityIntentFactory.createHelpIntent()
                            )
                        }
                        LoyaltyViewActionType.DoNothing -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
        // Bound to the view's lifecycle, so the back handler is removed when the view is
        // destroyed and the view model decides the response.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // While this callback is enabled, the dispatcher's default back handling does not run.
            // Only fireBackPress is called.
            viewModel.fireBackPress()
        }
    }
}
