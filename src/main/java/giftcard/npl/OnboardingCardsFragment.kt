/*
 * Hosts an onboarding screen built in Compose. onCreateView returns a ComposeView that applies the
 * app theme, sized to the window, and renders NplCardsOnboardingContent with this fragment and the
 * current lifecycle owner. Screen-view reporting is delegated to the Hilt-provided view model. The
 * injected collaborators and the activity-result launcher are internal, so code that is given this
 * fragment can reach them.
 */
package giftcard.npl

import app.theme5.AppThemeFromSettings
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import navigation.FragmentNavigator as FragmentFactory
import app.fragment.insets.InsetsMarker
import javax.inject.Inject
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import app.tabs.TabResultHandler
import app.windowsize.rememberWindowSizeClass

@AndroidEntryPoint
internal class OnboardingCardsFragment() : Alternative(), InsetsMarker, ScreenViewHost {
    @Inject
    internal lateinit var navigationController: FragmentInsetsListener

    @Inject
    internal lateinit var activityIntentFactory: IntentFactory

    @Inject
    internal lateinit var fragmentFactory: FragmentFactory

    internal val viewModel: OnboardingCardsViewModel by viewModels()
    /**
     * Screen views are reported through the view model, which also holds the screen name.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * Registration happens in a property initializer because the Activity Result API requires it
     * before the fragment is started. Results go to a TabResultHandler built with this fragment.
     */
    internal val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TabResultHandler(this, 1)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(
            context = requireContext()
        ).apply {
            // This strategy ties the composition to the fragment's view lifecycle, so the
            // composition is disposed when that view is destroyed rather than when the ComposeView
            // detaches.
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                val lifecycleOwner = LocalLifecycleOwner.current
                AppThemeFromSettings(
                    rememberWindowSizeClass(
                        view = this
                    )
                ) {
                    NplCardsOnboardingContent(this@OnboardingCardsFragment, lifecycleOwner)
                }
            }
        }
}
