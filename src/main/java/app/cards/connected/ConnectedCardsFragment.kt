/*
 * Hosts the connected-cards screen as Compose content inside a fragment and turns one-shot effects
 * from its view model into dialogs, snackbars, web pages and forms. onCreateView builds the themed
 * Compose view, onStart asks the view model to load cards, and onViewCreated wires up two channels
 * back into this fragment. Results from child dialogs arrive through four keyed result listeners,
 * each built with this fragment. Effects from the view model arrive through an event flow
 * collected for as long as the view exists.
 */
package app.cards.connected

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics9.ProfileSettingsEvents
import app.cardalias.UpdateCardAliasCallback
import app.carddeletion.DeleteCardCallback
import app.hilt.fragments2.CardIssuersSelectionFragment
import app.cards.AliasMode
import app.cards.ScreenEffect
import app.compose2.ChromeCustomTabsLauncher
import app.dialogs.showDialogFragment
import app.errors.GenericErrorPopup
import app.helpers.dismissOrGoBack
import navigation.FragmentNavigator as FragmentFactory
import app.analytics8.ScreenViewHost
import app.theme5.AppTheme
import app.ui.animation.NotificationSnackbar.NotificationSnackbarBuilder
import app.web.WebPage
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import app.oblanor.event
import dagger.hilt.android.AndroidEntryPoint
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConnectedCardsFragment : ScreenViewFragment<ConnectedCardsViewModel>(), ScreenViewHost {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    @Inject
    lateinit var oblanor: Lazy<Oblanor>

    /**
     * The viewModels() delegate scopes the view model to this fragment, so the same instance
     * survives configuration changes while the fragment stays alive.
     */
    override val viewModel: ConnectedCardsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is released when the view is detached from its window, rather than being
        // kept alive with the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                ConnectedCardsScreen()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The load runs on every start, not just on creation, so returning from another screen or
        // app refreshes the card list.
        viewModel.loadCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These listeners are registered on childFragmentManager, so they only receive results set
        // by fragments on that same manager. Passing this fragment as lifecycle owner means
        // results are delivered only while it is at least started, and the listeners are removed
        // when it is destroyed.
        childFragmentManager.setFragmentResultListener(
            "ENROLLMENT_RESULT_CALLBACK",
            this,
            CardSettingsResultListener(this)
        )
        childFragmentManager.setFragmentResultListener(
            "B2B_CONFIRM_CARD_CALLBACK",
            this,
            B2BConfirmCardListener(this)
        )
        childFragmentManager.setFragmentResultListener(
            "UPDATE_CARD_ALIAS_CALLBACK",
            this,
            UpdateCardAliasCallback(this)
        )
        childFragmentManager.setFragmentResultListener(
            "DELETE_CARD_CALLBACK",
            this,
            DeleteCardCallback(this)
        )

        // Collection is launched in the view lifecycle scope, so it stops when the view is
        // destroyed and restarts with a new collector when the view is created again.
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    ScreenEffect.CloseScreen -> dismissOrGoBack()
                    is ScreenEffect.ShowSuccessfulActionPopup -> {
                        // A null message resource shows no snackbar at all.
                        event.messageRes?.let {
                            NotificationSnackbarBuilder.showWithIcon(
                                view,
                                message = it,
                                icon = R.drawable.ic_cards
                            )
                        }
                    }
                    is ScreenEffect.ConnectNewCard -> {
                        // A B2B user gets a warning sheet in place of the card issuer selection.
                        if (event.warnB2BUser) {
                          B2BCardsFragment().showDialogFragment(
                              childFragmentManager = childFragmentManager,
                              tag = "B2BCardsBottomSheet"
                          )
                        } else {
                            // Issuer selection is shown on the child manager, so any result it
                            // sets can reach the listeners registered above.
                            CardIssuersSelectionFragment().apply {
                                arguments = bundleOf(
                                    "key_analytics_values" to ProfileSettingsEvents.PROFILE_SETTINGS_ANALYTICS
                                )
                            }.showDialogFragment(
                                childFragmentManager = childFragmentManager,
                                tag = "cardIssuersTag"
                            )
                        }
                    }
                    // The FAQ is shown on parentFragmentManager, so any results it sets do not
                    // reach the child-manager listeners registered above.
                    ScreenEffect.ShowFaqSection -> {
                        fragmentFactory.createFaqFragment().show(
                            parentFragmentManager, "FaqFragment"
                        )
                    }
                    is ScreenEffect.OfferCardAliasUpdate -> {
                        // The card arguments and ADD mode travel as fragment arguments, which the
                        // system restores if the dialog is recreated.
                        UpdateCardAliasFragment().apply {
                            arguments = bundleOf(
                                "ArgCardSettings" to event.cardSettingArgs,
                                "ArgCardAliasMode" to AliasMode.ADD
                            )
                        }.showDialogFragment(
                            childFragmentManager = childFragmentManager,
                            tag = "deleteDialogTag"
                        )
                    }

                    is ScreenEffect.OpenCardSettings -> {
                        // The settings sheet receives the same card arguments bundle and is shown
                        // on the child manager, like the other card dialogs.
                        CardSettingsFragment().apply {
                            arguments = bundleOf(
                                "ArgCardSettings" to event.cardSettingArgs
                            )
                        }.showDialogFragment(
                            childFragmentManager = childFragmentManager,
                            tag = "bottomSheetTag"
                        )
                    }

                    ScreenEffect.TermsAndConditions -> {
                        // Opening the terms page runs in a coroutine tied to the view's lifecycle,
                        // so it is cancelled if the view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            chromeCustomTabsLauncher.openWebPage(
                                requireContext(), WebPage.CONNECTED_CARD_TERMS, null
                            )
                        }
                    }

                    is ScreenEffect.ShowOblanorForm -> {
                        // The Oblanor instance is fetched only when a form is requested, not when
                        // the fragment is injected.
                        oblanor.get().event(event.formId)
                    }

                    is ScreenEffect.ShowGenericErrorPopup -> GenericErrorPopup.show(
                        view,
                        event.requestError
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
