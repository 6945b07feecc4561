/*
 * Hosts a Compose bottom sheet in a fragment: onCreateView returns a ComposeView that wraps
 * ComposeSheetContent in the settings-based theme, sized by a window size class taken from that
 * same view, and onViewCreated then applies the bottom sheet setup.
 */
package app.hilt6

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.windowsize.rememberWindowSizeClass
import app.dialog3.setupBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Bottom sheet that shows the title and body passed as string arguments.
 */
@AndroidEntryPoint
class ComposeSheetFragment : BaseCydeTo() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent { ComposeViewContent(this@apply).invoke() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after super.onViewCreated, so the base class's setup runs first.
        setupBottomSheet()
    }

    inner class ComposeViewContent(private val view: ComposeView) {
        @Composable
        operator fun invoke() {
            AppThemeFromSettings(rememberWindowSizeClass(view)) {
                ComposeSheetContent(this@ComposeSheetFragment).invoke()
            }
        }
    }
}
