package wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import action.ScreenAction
import airmilesnav.FendatiaDestination
import app.design.utils.resources
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.feed.ui2.TitleWithSubtitle
import app.fragment.insets.FragmentInsetsListener
import app.hilt3.WalletLandingViewModel
import app.navigation.launchers.CardTypeIntentFactory
import app.theme5.AppThemeFromSettings
import app.ui.theme3.ThemeLocals
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.WalletLandingViewData
import app.web.WebPage
import app.windowsize.rememberWindowSizeClass
import kotlinx.coroutines.launch
import nl.ah.appie.app.tabs.TabActivity
import webflow.createWebFlowIntent

/**
 * The wallet (tabs.FragmentFactory's createWalletFragment: TabViewModel.openWallet's Destination.Wallet, the profile's
 * WALLET). It hosts the tree's wallet landing (app/hilt3: WalletLandingViewModel's cards over GetWalletUseCase) and does
 * what WalletLandingFragment does with the landing's actions, each on the app's built route of its name.
 */
class WalletFragment : Fragment() {

    private val appComponent: AppComponent
        get() = (requireContext().applicationContext as BaseApplication).generatedComponent() as AppComponent

    internal val viewModel by viewModels<WalletLandingViewModel> {
        viewModelFactory {
            initializer {
                ViewModelComponent(appComponent, createSavedStateHandle())
                    .getHiltViewModelMap().getValue(WalletLandingViewModel::class.java).get() as WalletLandingViewModel
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    val viewData by viewModel.viewData.collectAsStateWithLifecycle()
                    WalletLanding(viewData, viewModel::onActionClicked)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewActions.collect(::open)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this) { viewModel.fireBackPress() }
    }

    /** WalletLandingFragment's routes, pointed at the built ones (see the notes of issue 76, session 50, wallet2). */
    private fun open(action: ScreenAction) {
        val intents = appComponent.createActivityIntentFactory()
        val tabs = (activity as? TabActivity)?.viewModel
        val navigation = activity as? FragmentInsetsListener
        when (action) {
            ScreenAction.Close -> parentFragmentManager.popBackStack()
            ScreenAction.OpenConnectedCards -> startActivity(intents.createPaymentMethodsIntent())
            // TabViewModel.openStamps opens the stamp overview, or its onboarding for a member without the stamps
            ScreenAction.OpenPurchaseStampOverview, ScreenAction.OpenPurchaseStampOnboarding -> tabs?.openStamps(false)
            ScreenAction.OpenQuateTecBalance -> startActivity(intents.createMilesDestinationIntent(FendatiaDestination.OVERVIEW))
            ScreenAction.OpenQuateTecDonations -> startActivity(intents.createMilesDestinationIntent(FendatiaDestination.DONATION))
            ScreenAction.OpenMySettlementsForm -> startActivity(createWebFlowIntent(requireContext(), WebPage.MIJN_VERREKENINGEN))
            is ScreenAction.OpenFeedbackForm -> tabs?.openFeedback(false)
            // the member's cards, where a bonus card is added (NavigationStackHandler's Destination.MyCards)
            is ScreenAction.EnableSeldeNex -> startActivity(CardTypeIntentFactory(intents).createIntent(emptyList()))
            is ScreenAction.OpenNplCard -> navigation?.onChildFragmentAdded(appComponent.createFragmentNavigator().giftCardForm(action.card.cardNumber))
            ScreenAction.OpenNplCardsOnboarding -> navigation?.onChildFragmentAdded(appComponent.createFragmentNavigator().giftCardForm(""))
            ScreenAction.DoNothing -> Unit
        }
    }
}

/** The landing: its header total over the cards, each card's title, state and amount; a click gives the card's action. */
@Composable
internal fun WalletLanding(viewData: WalletLandingViewData, onActionClicked: (ScreenAction) -> Unit) {
    val spacings = ThemeLocals.spacings.current
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Text(
                text = viewData.headerInfo.totalAmount.resolve(resources()),
                modifier = Modifier.padding(spacings.large()),
                style = ThemeLocals.typography.current.headlineLarge(),
            )
        }
        items(viewData.components) { card ->
            val (title, subTitle, action) = when (card) {
                is ComponentViewData.LoyaltyViewData -> Triple(card.title, card.subTitle, card.viewActionType)
                is ComponentViewData.DctViewData -> Triple(card.title, card.subTitle, card.viewActionType)
                is ComponentViewData.OblanorViewData -> Triple(card.title, card.subTitle, card.viewActionType)
                is ComponentViewData.TemporaryProgramViewData -> Triple(card.title, card.subTitle, card.viewActionType)
            }
            Row(
                Modifier.fillMaxWidth().clickable { onActionClicked(action) }.padding(spacings.medium()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TitleWithSubtitle(Modifier.weight(1f), title, subTitle)
                (card as? ComponentViewData.LoyaltyViewData)?.let { Text(it.formattedAmount.resolve(resources())) }
            }
        }
    }
}
