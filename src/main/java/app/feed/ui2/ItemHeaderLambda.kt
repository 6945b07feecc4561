/*
 * Holds a screen size and a section, and renders the section's header info as a list item with 40
 * dp of padding above and 100 dp below.
 */
package app.feed.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.windowsize.ScreenSize
import app.wallet.viewdata.WalletLandingViewData

class ItemHeaderLambda(
    screenSize: ScreenSize,
    section: WalletLandingViewData,
) {
    val screenSize: ScreenSize
    val section: WalletLandingViewData

    /**
     * Copies the constructor arguments into the read-only properties, which is the same as
     * declaring them as vals.
     */
    init {
        this.screenSize = screenSize
        this.section = section
    }

    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        val modifier = Modifier.padding(top = 40.dp, bottom = 100.dp)
        ShowHeader(modifier, screenSize, section.headerInfo)
    }
}
