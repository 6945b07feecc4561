package app.stamps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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
 * written from its caller (campaign/ui/FenvoVanScreen, the scratch-card campaign's
 * screen), as [AppBarScaffold] lays out the loyalty campaign, over a grid: the app bar (its [title] and [subtitle], the
 * back button, an overflow menu drawing [menuContent], [onMenuDropDownClick] when it opens), then one grid of [gridCells]:
 * the themed header ([theme]'s background, [imageBackground] behind [headerContent]) over the full width, then the
 * rows of [campaignLayout]. [tracker] follows the header's height.
 */
@Composable
fun FenvoVanLayout(
    screenSize: ScreenSize,
    title: String,
    subtitle: String?,
    theme: ThemeConfiguration?,
    onBackButtonClick: () -> Unit,
    menuContent: @Composable CampaignLayoutScope.() -> Unit,
    headerContent: @Composable () -> Unit,
    campaignLayout: LazyGridScope.(PaddingValues) -> Unit,
    gridCells: GridCells,
    modifier: Modifier,
    imageBackground: @Composable () -> Unit,
    tracker: ItemFractionTracker<*>,
    onMenuDropDownClick: () -> Unit,
) {
    val menuExpanded = remember { mutableStateOf(false) }
    val menuScope = remember {
        object : CampaignLayoutScope {
            override fun dismiss() {
                menuExpanded.value = false
            }
        }
    }
    // Wide screens keep the rows off the edges a little more.
    val horizontalPadding = if (screenSize.isWide) 32.dp else 16.dp
    Column(modifier = modifier.fillMaxSize().background(LocalColors.current.background)) {
        AppTopBar(
            title = {
                Column {
                    Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    subtitle?.let { Text(text = it, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                }
            },
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = { NavigationBackButton(onBackButtonClick) },
            actions = {
                Box {
                    IconButton(onClick = {
                        onMenuDropDownClick()
                        menuExpanded.value = true
                    }) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                        menuContent(menuScope)
                    }
                }
            },
            elevation = 0,
        )
        LazyVerticalGrid(columns = gridCells, modifier = Modifier.weight(1f).fillMaxWidth()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(
                    modifier = theme.background(Modifier.fillMaxWidth()).onSizeChanged { tracker.sizeState.value = it },
                    contentAlignment = Alignment.Center,
                ) {
                    imageBackground()
                    headerContent()
                }
            }
            campaignLayout(PaddingValues(horizontal = horizontalPadding))
        }
    }
}

/** The campaign's theme as the header's background: its colour, its gradient (top to bottom); an image theme keeps the screen's. */
private fun ThemeConfiguration?.background(modifier: Modifier): Modifier = when (this) {
    is ThemeConfiguration.SolidColor -> modifier.background(Color(color))
    is ThemeConfiguration.Gradient -> modifier.background(Brush.verticalGradient(listOf(Color(backgroundColorFrom), Color(backgroundColorTo))))
    is ThemeConfiguration.Image, null -> modifier
}
