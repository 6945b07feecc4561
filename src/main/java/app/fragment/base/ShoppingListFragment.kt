/*
 * Hosts the shared list screen in a ComposeView whose composition is disposed when the view
 * detaches from its window. The ReceiveSharedListViewModel is scoped to this fragment through
 * viewModels. The screen is wrapped in the settings-based app theme, sized by the remembered
 * window size class.
 */
package app.fragment.base

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.theme5.AppTheme

class ShoppingListFragment : ComponentFragment() {

    val viewModel: ReceiveSharedListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    SharedListScreen()
                }
            }
        }
    }
}
