/*
 * Draws the list screen's search bar and, each time the body runs, pushes the current window size
 * into the fragment's list view model as compact-mode settings. The hint comes from the collected
 * search field state, so a new hint recomposes the bar, and search and barcode clicks go straight
 * to view model handlers.
 */
package app.mylist.view

import app.windowsize.rememberWindowSizeClass
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import app.search8.SearchBar
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun ListToolbarContent(composeView: ComposeView, fragment: CustomerServiceFragment) {
    val screenSize = rememberWindowSizeClass(composeView)
    val searchFieldState = fragment.listViewModel.searchFieldState.collectAsState().value
    // XSmall and Small screens count as compact; any other size sets this false.
    fragment.listViewModel.compactMode = screenSize == ScreenSize.XSmall || screenSize == ScreenSize.Small
    fragment.listViewModel.compactModeFlag = screenSize.compactModeFlag()
    val modifier = Modifier.padding(
        start = C7_2.a(),
        end = C7_2.a(),
        top = ThemeLocals.LocalSpacings.current.headerTop,
        bottom = ThemeLocals.LocalSpacings.current.searchBarBottom,
    )
    // The shape is reused for the background so the bar's fill gets rounded corners.
    val shape = RoundedCornerShape(dimensionResource(2131166459))
    SearchBar(
        modifier = modifier
            .background(ThemeLocals.LocalColors.current.searchBarBackground, shape)
            .fillMaxWidth(1.0f)
            .heightIn(min = dimensionResource(2131166438)),
        onSearchClick = fragment.listViewModel::onListSearchClicked,
        onBarcodeButtonClick = fragment.listViewModel::onBarcodeButtonClick,
        searchHint = searchFieldState.searchFieldHintText
    )
}
