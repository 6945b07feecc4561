/*
 * Shows the ingredient search screen inside a fragment by returning a ComposeView whose content is
 * themed from settings and sized by the window size class. Hilt supplies the insets listener and
 * the fragment navigator. These are passed down to IngredientsScreen together with the fragment's
 * back handler. The view model is looked up during composition, not injected as a field.
 */
package app.hilt2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import app.fragment.insets.FragmentInsetsListener
import app.helpers.onBackPressed
import navigation.FragmentNavigator as FragmentFactory
import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class IngredientsFragment : InjectableFragment() {

    /**
     * Both lateinit fields are set by Hilt injection, so reading them before injection has run
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationController: app.fragment.insets.FragmentInsetsListener

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The window size class is computed from the ComposeView itself (this@apply), not
                // from the fragment.
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    // Resolved from the composition's ViewModelStoreOwner, so the same instance is
                    // returned across recompositions.
                    val viewModel = hiltViewModel<IngredientsViewModel>()
                    IngredientsScreen(
                        viewModel = viewModel,
                        fragmentFactory = fragmentFactory,
                        navigationController = navigationController,
                        onBackPressed = this@IngredientsFragment::onBackPressed,
                    )
                }
            }
        }
}
