package cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.cards.AliasMode
import app.cards.ScreenEffect
import analytics9.ProfileSettingsEvents
import app.cards.connected.B2BCardsFragment
import app.cards.connected.CardSettingsFragment
import app.cards.connected.ConnectedCardsViewModel
import app.cards.connected.UpdateCardAliasFragment
import app.compose2.ChromeCustomTabsLauncher
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createConnectedCardsViewModel
import app.errors.GenericErrorPopup
import app.hilt.fragments2.CardIssuersSelectionFragment
import app.oblanor.triggerEvent
import app.theme5.AppThemeFromSettings
import app.ui.animation.NotificationSnackbar
import app.ui.components3.DebitCardSettingsScreen
import app.web.WebPage
import app.windowsize.rememberWindowSizeClass
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.FragmentNavigator

/**
 * The member's connected debit cards: tabs.FragmentFactory creates it for the
 * cardsOverview route. It hosts the content of the tree's app/cards/connected/ConnectedCardsFragment, the screen
 * app/ui/components3/DebitCardSettingsScreen over ConnectedCardsViewModel (made as ViewModelComponent makes it), which
 * reloads the cards on every start, shows its success messages and offers the alias sheet (UpdateCardAliasFragment) for a
 * newest card named as another, as that fragment does. A card's settings open its settings sheet (CardSettingsFragment:
 * rename, delete), whose alias and delete sheets (DeleteCardFragment) answer here. Connecting a new card opens the card
 * issuer selection (CardIssuersSelectionFragment), for a business member after the B2B sheet (B2BCardsFragment). More
 * information opens the payment FAQ, the terms their web page, a deleted card's feedback form its Oblanor form and a
 * failed request the error dialog (app.errors.GenericErrorPopup); the fragment component injects it on attach.
 */
class CardsOverviewFragment : Fragment() {

    interface Injector {
        fun inject(fragment: CardsOverviewFragment)
    }

    lateinit var fragmentFactory: FragmentNavigator

    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    lateinit var oblanor: dagger.Lazy<Oblanor>

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as Injector).inject(this)
        }
    }

    internal val viewModel by viewModels<ConnectedCardsViewModel> {
        viewModelFactory {
            initializer {
                val appComponent = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                ViewModelComponent(appComponent, createSavedStateHandle()).createConnectedCardsViewModel()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    DebitCardSettingsScreen(viewModel)
                }
            }
        }

    override fun onStart() {
        super.onStart()
        viewModel.loadCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.setFragmentResultListener("UPDATE_CARD_ALIAS_CALLBACK", this) { _, result ->
            viewModel.onCardAliasUpdated(result.getBoolean("ARG_UPDATE_CARD_ALIAS_RESULT"))
        }
        childFragmentManager.setFragmentResultListener("DELETE_CARD_CALLBACK", this) { _, result ->
            viewModel.onCardDeleted(result.getBoolean("ARG_DELETE_CARD_RESULT"))
        }
        // A business member who goes on from the B2B sheet chooses the card's bank.
        childFragmentManager.setFragmentResultListener("B2B_CONFIRM_CARD_CALLBACK", this) { _, _ -> showCardIssuers() }
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    ScreenEffect.CloseScreen -> requireActivity().onBackPressedDispatcher.onBackPressed()
                    is ScreenEffect.ShowSuccessfulActionPopup -> event.messageRes?.let { NotificationSnackbar.showWithIcon(view, it, R.drawable.ic_cards) }
                    is ScreenEffect.OfferCardAliasUpdate -> UpdateCardAliasFragment().apply {
                        arguments = bundleOf("ArgCardSettings" to event.cardSettingArgs, "ArgCardAliasMode" to AliasMode.ADD)
                    }.show(childFragmentManager, "deleteDialogTag")
                    is ScreenEffect.OpenCardSettings -> CardSettingsFragment().apply {
                        arguments = bundleOf("ArgCardSettings" to event.cardSettingArgs)
                    }.show(childFragmentManager, "bottomSheetTag")
                    // A business member is warned first (the B2B sheet); the others choose the card's bank.
                    is ScreenEffect.ConnectNewCard -> if (event.warnB2BUser) {
                        B2BCardsFragment().show(childFragmentManager, "B2BCardsBottomSheet")
                    } else {
                        showCardIssuers()
                    }
                    ScreenEffect.ShowFaqSection ->
                        (fragmentFactory.paymentFaq() as DialogFragment).show(parentFragmentManager, "FaqFragment")
                    ScreenEffect.TermsAndConditions -> viewLifecycleOwner.lifecycleScope.launch {
                        chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(requireContext(), WebPage.CONNECTED_CARD_TERMS, null)
                    }
                    is ScreenEffect.ShowOblanorForm -> oblanor.get().triggerEvent(event.formId, emptyMap(), null)
                    is ScreenEffect.ShowGenericErrorPopup -> GenericErrorPopup.show(view, event.requestError)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** The card issuer selection (its bank list), whose choice starts the card's enrollment. */
    private fun showCardIssuers() = CardIssuersSelectionFragment().apply {
        arguments = bundleOf("key_analytics_values" to ProfileSettingsEvents.profileSettingsAnalytics)
    }.show(childFragmentManager, "cardIssuersTag")
}
