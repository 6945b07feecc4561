/*
 * Shows the gift card form as a Compose screen driven by the view model's uiState, and turns the
 * view model's one-shot actions into effects that need the fragment. Input goes from the screen to
 * the view model, and its verdicts come back through actionsFlow. Here they open the activation
 * page or the info page, dismiss the sheet, hand a redeemed card to the parent, or track an error
 * prompt. Each time the fragment resumes, it sets up the bottom sheet and tracks another view
 * event.
 */
package app.giftcard.inject

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.PromptAction
import androidx.core.os.bundleOf
import app.compose2.ChromeCustomTabsLauncher
import app.dialog3.setupBottomSheet
import app.giftcard.GiftCardFormAction
import app.navigation8.IntentFactory
import app.theme5.AppTheme
import app.web.WebPage
import prompt.CouponPrompt
import prompt.MessagePrompt

class GiftCardFormFragment : CydeToBase() {
    internal val viewModel: GiftCardFormViewModel by viewModels()

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, not when the fragment's
            // view lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Passing the State itself, not its value, lets GiftCardScreenContent recompose on
                // each uiState change.
                val io = viewModel.uiState.collectAsState()
                AppThemeFromSettings(
                    rememberWindowSizeClass(this@apply)
                ) {
                    GiftCardScreenContent(state = io, v = this@GiftCardFormFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupBottomSheet()
        // This runs on every resume, so returning to the sheet tracks the view event again.
        viewModel.eventTracker.track(CouponPrompt(PromptAction.VIEW))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and stops when the view
            // is destroyed, so actions are not handled without a view.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actionsFlow.collect {
                    when (it) {
                        // The launch runs the call in its own coroutine on the fragment's scope,
                        // so the collector goes on without waiting for it.
                        GiftCardFormAction.ActivateCard -> lifecycleScope.launch {
                            chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(requireContext(), WebPage.NPL_ACTIVATION_PAGE, null)
                        }

                        GiftCardFormAction.ShowMoreInfo -> startActivity(
                                activityIntentFactory.createNameIntent(WebPage.NPL_INFO_PAGE.id)
                            )

                        GiftCardFormAction.Close -> dismiss()

                        is GiftCardFormAction.Success -> {
                            // A parent listening for "KeyGiftCardForm" reads the card under
                            // "KeyGiftCard"; the result is set before the sheet is dismissed.
                            val bundle = bundleOf("KeyGiftCard" to it.giftCard)
                            parentFragmentManager.setFragmentResult("KeyGiftCardForm", bundle)
                            dismiss()
                        }

                        is GiftCardFormAction.Error -> {
                            // Only the first sentence of the prompt title is tracked.
                            val message = it.analytics.title.resolve(resources)
                            // For example, "Incorrect data. Try again." is tracked as "Incorrect
                            // data.", and a title with no period is tracked whole with "."
                            // appended.
                            val noun = message.split(".").firstOrNull()
                            if (noun != null) viewModel.eventTracker.track(
                                MessagePrompt(
                                    "$noun.",
                                    it.analytics.promptType
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
