/*
 * Lays out a campaign screen as a top bar over a scrolling list, with an overlay floating at the
 * bottom. One remembered flag drives the overflow menu. The icon button sets the flag, and both
 * the menu's own dismiss request and the scope given to the menu entries clear it. The list
 * scrolls through the state that the tracker holds. The header row writes its measured size back
 * into the tracker each time that size changes.
 */
package app.stamps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.loyalty.ThemeConfiguration
import app.ui.components.AppTopBar
import app.ui.components.NavigationBackButton
import app.ui.theme3.LocalColors
import app.windowsize.ScreenSize

/**
 * Written from its caller (app/campaign3/VelsaRioScreen, the loyalty campaign screen): the campaign's app bar (its
 * [title] and [headerSubtitle], the back button, an overflow menu drawing [tabbedContent]) over one list: the
 * themed header ([themeViewData]'s background, drawing [themeFooter]) and then the rows of [layoutContent], with
 * [overlayContent] (the campaign's action button) at the bottom. [itemTracker] follows the list's scroll and the
 * header's height.
 */
@Composable
fun AppBarScaffold(
    screenSize: ScreenSize,
    title: String,
    headerSubtitle: String?,
    themeViewData: ThemeConfiguration?,
    themeFooter: @Composable ColumnScope.() -> Unit,
    onBackButtonClick: () -> Unit,
    layoutContent: LazyListScope.(PaddingValues) -> Unit,
    overlayContent: @Composable () -> Unit,
    tabbedContent: @Composable CampaignLayoutScope.() -> Unit,
    itemTracker: ItemFractionTracker<LazyListState>,
) {
    // The flag is remembered so the menu stays open across recompositions, and it starts closed.
    val menuExpanded = remember { mutableStateOf(false) }
    // The scope is built once, so the menu entries always get the same object. Its dismiss clears
    // the same flag that the dropdown reads.
    val menuScope = remember {
        object : CampaignLayoutScope {
            override fun dismiss() {
                menuExpanded.value = false
            }
        }
    }
    // Wide screens keep the rows off the edges a little more.
    val horizontalPadding = if (screenSize.isWide) 32.dp else 16.dp
    Column(modifier = Modifier.fillMaxSize().background(LocalColors.current.background)) {
        AppTopBar(
            title = {
                Column {
                    // Title and subtitle each keep to one line and are cut with an ellipsis. A
                    // null subtitle adds no second line.
                    Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    headerSubtitle?.let { Text(text = it, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                }
            },
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = { NavigationBackButton(onBackButtonClick) },
            actions = {
                Box {
                    IconButton(onClick = { menuExpanded.value = true }) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                    // A tap outside or a back press clears the same flag that an entry clears
                    // through dismiss.
                    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                        // Entries are composed with the menu scope as receiver, so they can close
                        // the menu after they run.
                        tabbedContent(menuScope)
                    }
                }
            },
            elevation = 0,
        )
        // The weight gives the list area whatever height the top bar leaves, so the list scrolls
        // below the bar, not under it.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The scroll position lives in the tracker's state, so whoever holds the tracker reads
            // the same offsets as this list.
            LazyColumn(state = itemTracker.type.state, modifier = Modifier.fillMaxSize()) {
                item {
                    // The header is the first list item, so it scrolls away with the rows. Its
                    // pixel size is written into the tracker only when it changes.
                    Column(
                        modifier = themeViewData.background(Modifier.fillMaxWidth())
                            .onSizeChanged { itemTracker.sizeState.value = it },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = themeFooter,
                    )
                }
                // The rows get 16 dp of side padding, or 32 dp on wide screens. The header above
                // gets none.
                layoutContent(PaddingValues(horizontal = horizontalPadding))
            }
            // This Box is drawn after the list in the same parent, so the overlay sits over the
            // list's bottom edge and can cover the last rows.
            Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                overlayContent()
            }
        }
    }
}

/** The campaign's theme as the header's background: its colour, its gradient (top to bottom); an image theme keeps the screen's. */
private fun ThemeConfiguration?.background(modifier: Modifier): Modifier = when (this) {
    is ThemeConfiguration.SolidColor -> modifier.background(Color(color))
    is ThemeConfiguration.Gradient -> modifier.background(Brush.verticalGradient(listOf(Color(backgroundColorFrom), Color(backgroundColorTo))))
    is ThemeConfiguration.Image, null -> modifier
}
