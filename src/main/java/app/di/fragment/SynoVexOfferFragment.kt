/*
 * Shows a bundle offer as a Compose bottom sheet whose screen views are reported through the view
 * model. Either button writes the same dismiss flag to shared preferences and posts a SendResult
 * to the view model's one-shot event flow. Once the view exists, the fragment collects that flow,
 * closes the sheet and, for TryOffer, opens a deep link.
 */
package app.di.fragment

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bundle.BundleErrorScreen
import app.channel.SendResult
import app.checkout.analytics.SynoVexNudgeEvent
import app.dialog3.setupBottomSheet
import app.navigation8.navigateToUrl
import androidx.core.content.edit
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import kotlinx.coroutines.launch

public class SynoVexOfferFragment : InjectedFragment(), ScreenViewHost {

    private val viewModel: SynoVexOfferViewModel by viewModels()

    /**
     * The getter hands screen view reporting to the view model, which delegates it to
     * DefaultScreenViewProvider.
     */
    override val screenViewProvider: ScreenViewProvider get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, so it doesn't
            // outlive a recreated fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    // Both callbacks set "delivery_bundle_offer_dismiss" before posting, so
                    // closing and accepting both mark the offer as dismissed.
                    BundleErrorScreen.Content(
                        onCloseClicked = {
                            viewModel.prefs.sharedPreferences.edit { putBoolean("delivery_bundle_offer_dismiss", true) }
                            viewModel.uiActions.post(SendResult.Close)
                        },
                        onTryBundleClicked = {
                            viewModel.eventTracker.track(SynoVexNudgeEvent())
                            viewModel.prefs.sharedPreferences.edit { putBoolean("delivery_bundle_offer_dismiss", true) }
                            viewModel.uiActions.post(SendResult.TryOffer)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()

        // Observe action bus signals
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actions.collect { action ->
                    when (action) {
                        is SendResult.Close -> dismiss()
                        is SendResult.TryOffer -> {
                            // The sheet is dismissed first, and then the checkout deep link is
                            // opened.
                            dismiss()
                            navigateToUrl("shopapp://bezorgbundel-proefmaand-betaling")
                        }
                    }
                }
            }
        }
    }
}
