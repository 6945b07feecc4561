/*
 * Shows the connected cards screen as a bottom sheet drawn by a Compose view, rendering the view
 * model's state. When the member picks the primary button, the fragment sends an empty
 * "B2B_CONFIRM_CARD_CALLBACK" result and closes. The bottom sheet setup runs only after the
 * Compose view has been returned as the fragment's view.
 */
package app.cards.connected

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import app.dialog3.setupBottomSheet
import app.theme5.AppTheme
import app.ui.components3.ConnectedCardsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class B2BCardsFragment: ApiModule() {

    private val viewModel: B2BCardsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val composeView = ComposeView(requireContext())
        // This strategy ties the composition to the fragment's view lifecycle, so the composition
        // is disposed when that view is destroyed rather than when the view detaches.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // collectAsState recomposes the screen each time the view model's state flow emits a
            // new page state.
            val state by viewModel.state.collectAsState()
            AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                // The primary button tells the host that the member goes on to connect a card (app/ui/content/BindingHandler's
                // kind 4, built in place); the secondary button closes the sheet.
                ConnectedCardsScreen(state, onConnectNewCardClick = {
                    setFragmentResult("B2B_CONFIRM_CARD_CALLBACK", bundleOf())
                    dismiss()
                }, onBackPressed = ::dismiss)
            }
        }

        return composeView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called after super.onViewCreated, when the view returned from onCreateView
        // exists.
        setupBottomSheet()
    }

}
