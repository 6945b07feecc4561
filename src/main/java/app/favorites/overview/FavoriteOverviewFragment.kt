/*
 * Hosts the favorites overview as a Compose view inside a Hilt-injected fragment. The view model
 * doubles as the screen-view provider, and the helper classes reach it through this fragment.
 * Login results from activityLauncher go to ActivityResultHandler. The list-name dialog's result
 * goes to EditTextResultListener through a listener registered in onCreate. onCreateView wraps
 * OverviewScreenContent in the app theme, sized from the window size class.
 */
package app.favorites.overview

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.windowsize.rememberWindowSizeClass

@AndroidEntryPoint
open class FavoriteOverviewFragment : CydeToBase(), ScreenViewHost {
    /**
     * Reads viewModel on each access, so the lazy view model is created only when it is first
     * requested.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    val viewModel by viewModels<FavoriteOverviewViewModel>()

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    /**
     * Registered as a property initializer, before the fragment is created, because
     * registerForActivityResult must be called before the fragment starts.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on childFragmentManager because the name dialog is shown there. The key must
        // match the one the dialog sets its result under, and the listener follows this fragment's
        // lifecycle.
        childFragmentManager.setFragmentResultListener(
            "editTextDialogRequestKey",
            this,
            EditTextResultListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppThemeFromSettings(screenSize = rememberWindowSizeClass(this@apply)) {
                    OverviewScreenContent(this@FavoriteOverviewFragment)
                }
            }
        }
    }
}
