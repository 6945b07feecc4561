/*
 * Hosts InfoScreen in a ComposeView themed from app settings and turns that view into a bottom
 * sheet once it is created. Link taps open in a Chrome Custom Tab, and the close action dismisses
 * the sheet.
 */
package app.ui.wrappers2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.sheet.InfoScreen
import app.compose2.ChromeCustomTabsLauncher
import app.dialog3.setupBottomSheet
import app.theme5.AppThemeFromSettings as AppTheme
import app.windowsize.rememberWindowSizeClass
import app.ui.theme3.ThemeLocals
import javax.inject.Inject

class DisclaimerFragment : HiltBaseWrapper() {

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the view leaves the window, not when the fragment
            // is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The window size class is computed from this ComposeView, so the layout follows
                // the space the sheet actually gets.
                AppTheme(rememberWindowSizeClass(this)) {
                    InfoScreen.Content(
                        modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.horizontalPadding),
                        onLinkClicked = this@DisclaimerFragment::openHtmlLink,
                        onClosePressed = { dismiss() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the view already exists when it is turned into a
        // bottom sheet.
        setupBottomSheet()
    }

    private fun openHtmlLink(link: String) {
        // If the fragment is detached, context is null and the tap does nothing.
        context?.let { ChromeCustomTabsLauncher.openInCustomTab(it, link) }
    }
}
