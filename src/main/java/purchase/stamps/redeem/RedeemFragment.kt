/*
 * Hosts a Compose screen that renders the view model's UI state and forwards user actions to it,
 * and reacts to one-shot NavEvents by going back or showing DorviRelRedeemFaqFragment. While the
 * fragment is attached, the activity window is kept at full brightness and flagged FLAG_SECURE.
 * onAttach sets both and onDetach undoes both, so the two methods must stay paired.
 */
package purchase.stamps.redeem

import app.theme5.AppThemeFromSettings
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.windowsize.rememberWindowSizeClass
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.fragment.insets.InsetsMarker
import app.helpers.dismissOrGoBack
import app.cynolin.DorviRelRedeemFaqFragment
import app.otp.TotpScreen
import app.screen.brightness.ScreenBrightnessController
import app.theme5.AppTheme

internal class RedeemFragment : Fragment(), InsetsMarker {

    /**
     * Lazy, so the controller is built on first use in onAttach, when activity is already set; a
     * first read with no activity would cache null for good.
     */
    private val attachListener by lazy { activity?.let(::ScreenBrightnessController) }
    internal val viewModel: DorviRelRedeemViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Requires the application context to be a GeneratedComponentManagerHolder whose
                // component is an AppComponent; otherwise these casts throw on the first read of
                // viewModel.
                val appComponent = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                ViewModelComponent(appComponent, createSavedStateHandle()).createDorviRelRedeemViewModel()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener?.setFullBrightness()
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while attached;
        // onDetach clears the same bit.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition once the view leaves the window, which also cancels the
            // event collector below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                val screenSizeProvider = rememberWindowSizeClass(this)
                val uiState = viewModel.uiStateFlow.collectAsState()
                AppThemeFromSettings(
                    screenSizeProvider
                ) {
                    TotpScreen.Screen(
                        screenSizeProvider = screenSizeProvider,
                        uiState = uiState.value,
                        onBackClicked = viewModel::onBackButtonClick,
                        onTabSelected = viewModel::onTabClick,
                        onTabShown = viewModel::onTabShown,
                        onRetryClicked = viewModel::performSecretRefresh,
                        onReload = viewModel::onRetryClicked,
                        onFaqClicked = viewModel::onFAQButtonClick
                    )
                }

                // Keyed on Unit so one collector runs for the composition's lifetime instead of
                // restarting on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.events.collect { event ->
                        when (event) {
                            is NavEvent.BackEvent -> dismissOrGoBack()
                            is NavEvent.FaqEvent -> DorviRelRedeemFaqFragment().show(childFragmentManager, "FAQ_FRAGMENT_TAG")
                        }
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the brightness change made in onAttach.
        attachListener?.resetBrightness()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
