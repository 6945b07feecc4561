/*
 * Renders a successful view state as an adaptive grid of content cards, framed by a bonus header,
 * an explanation row and a terms button, with an app bar layered over the list. The grid's scroll
 * position feeds a derived flag that decides whether the in-list header or the overlaid bar
 * carries the title. The bar's measured size is written back into a saveable int, which sets both
 * the grid's top padding and the scroll threshold. Until the bar reports its size, both use the
 * header height as a starting value.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.welvitra.AppBar
import app.welvitra.AppBarTitle
import app.pelnetro.ui.PelneTroScreenActions
import app.pelnetro.ui.itemHeight
import app.pelnetro.ui.renderContent
import app.design.grid.itemAsRow
import app.design.utils.rememberDpToPxInt
import app.design.utils.rememberIntToDp
import app.label.text.ResourceString
import app.productgrid.BonusAccumulationView
import app.productgrid.renderBonusHeader
import app.settings.SnackbarHost
import app.ui.components.AppScaffold
import app.ui.button.TextButton
import app.ui.theme3.ThemeLocals
import pelnetro.presentation.ViewState

@Composable
fun ContentScreen(
    modifier: Modifier = Modifier,
    state: ViewState.Success,
    actions: PelneTroScreenActions = PelneTroScreenActions()
) {
    // Header height in pixels seeds the threshold and top padding before the app bar has measured
    // itself.
    val headerHeight = itemHeight.rememberDpToPxInt()
    val screenSize = ThemeLocals.screenSize.current

    val listState = rememberLazyGridState()
    // Saved across recreation, so padding and threshold keep the bar's last measured size instead
    // of falling back to the seed.
    val headerVisibleFloatingState = rememberSaveable { mutableIntStateOf(headerHeight) }
    // The bonus header is treated as visible while the grid has not scrolled past it
    val floatingValueState = remember {
        derivedStateOf {
            // Example: with a threshold of 150 px, index 0 scrolled by 100 px counts as visible,
            // while an offset of 150 px, or any later first index, counts as hidden.
            listState.firstVisibleItemIndex == 0 &&
                listState.firstVisibleItemScrollOffset < headerVisibleFloatingState.intValue
        }
    }

    AppScaffold(
        topBar = {},
        bottomBar = {
            state.snackBarMessageViewData?.let {
                // The snackbar slot stays empty when the state carries no message.
                SnackbarHost(snackbar = it, onSnackBarDismissed = actions.onSnackBarDismissed)
            }
        }
    ) { scaffoldPadding ->
        LazyVerticalGrid(
            columns = GridCells.Adaptive(240.dp),
            modifier = modifier
                .fillMaxSize()
                .background(
                    color = ThemeLocals.colorTheme.current.viewBackground,
                    shape = RectangleShape
                )
                .padding(scaffoldPadding),
            state = listState,
            contentPadding = PaddingValues(
                top = headerVisibleFloatingState.intValue.rememberIntToDp()
            )
        ) {
            // derivedStateOf only signals when its result changes, so reading it here rebuilds the
            // grid content on a visibility flip, not on every scroll pixel.
            val isHeaderVisible = floatingValueState.value
            // Spanning maxLineSpan makes the header fill a whole row, however many 240 dp columns
            // fit on screen.
            itemAsRow(span = { GridItemSpan(maxLineSpan) }) {
                renderBonusHeader(
                    heading = ResourceString(R.string.bonus_title, null),
                    color = ThemeLocals.colorTheme.current.headerBackground,
                    showBonusHeader = isHeaderVisible
                )
            }
            // Also full-width, so the explanation always starts the card area on its own row
            // beneath the header.
            itemAsRow(span = { GridItemSpan(maxLineSpan) }) { BonusAccumulationView(text = R.string.bonus_explain) }

            // Sections are flattened into one grid with no break between them, so the items of one
            // section continue on the same row as the previous section's last items.
            state.sections.forEach { section ->
                items(section.items) { item ->
                    renderContent(
                        viewData = item,
                        actions = actions,
                        screenSize = screenSize
                    )
                }
            }
            // The terms button closes the list as its own full-width row after every section.
            itemAsRow(span = { GridItemSpan(maxLineSpan) }) {
                TextButton(text = ResourceString(R.string.bonus_terms, null), onClick = actions.onBonusTermsClicked)
            }
        }
        // Drawn after the grid inside the same scaffold content, so it sits on top of the list; its
        // titled bar is shown exactly when the in-list bonus header counts as hidden. This app bar
        // always draws its back button (the call hid it: isBackButtonShown = false).
        AppBar(
            modifier = Modifier
                .background(ThemeLocals.colorTheme.current.headerBackground)
                .height(itemHeight)
                .padding(horizontal = 4.dp),
            appBarTitle = AppBarTitle.DefaultTitle(AnnotatedString(stringResource(R.string.bonus_title))),
            visible = !floatingValueState.value,
            onSizeChanged = { headerVisibleFloatingState.intValue = it },
            onBackPressed = actions.onBackPressed
        )
    }
}
