/*
 * Shows a loading indicator until the state is Content, then a scrolling list with a header image
 * followed by one row per entry in howToItems. OfferScreen picks a horizontal spacing from the
 * theme based on screen width and wraps it in PaddingValues. It passes that spacing, together with
 * the scaffold's inner padding, down to ContentList. Each row shows an icon, a title and a
 * subtitle, and the subtitle becomes a whole-text link that calls onNext. itemModifier caps widths
 * on wide screens, so the rows and the header image do not stretch across the display.
 */
package app.compose.screens2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import image.source.ImageSource
import app.npl.cards.UiState as ScreenState
import app.npl.cards.NplCardsOnboardingHowToViewData as ListItem
import app.image.ui.AsyncImage
import app.theme5.AppTheme
import app.ui.components.ButtonVariant
import app.ui.components.LinkifiedText
import app.ui.components.LoadingIndicator
import app.ui.components.NavigationBack
import app.ui.components.AppieSurface as Scaffold
import app.ui.components.TitledContent
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals.colors as AppColors
import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals

@Composable
fun OfferScreen(
    viewState: ScreenState,
    onBack: () -> Unit = {},
    onNext: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Wide screens use the extraLarge spacing and all others use large; the value is read from
    // composition locals, so it follows the current theme.
    val padding = ThemeLocals.spacings.current.run {
        if (ThemeLocals.screenSize.current.isWide()) extraLarge else large
    }
    // The spacing is horizontal only, so the bottom button and the list share the same side inset
    // while each sets its vertical spacing separately.
    val padding2 = PaddingValues(
        horizontal = padding
    )
    Scaffold(
        modifier = Modifier.fillMaxSize().safeDrawingPadding(),
        topBar = {
            TitledContent(
                title = {},
                content = {
                    NavigationBack(onClosePressed = onBack)
                },
                elevation = 0.dp,
            )
        },
        bottomBar = {
            if (viewState is ScreenState.Content) {
                // The button appears only in the Content state, so the bottom bar is empty while
                // loading. It calls onClose, and onNext is reached only through the item links;
                // small vertical padding is added on top of the shared side inset.
                TypedButton(
                    variant = ButtonVariant.PRIMARY,
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth()
                        .padding(padding2)
                        .padding(
                            vertical = ThemeLocals.spacings.current.small
                        ),
                ) {
                    Text("Propes bestilling")
                }
            }
        },
    ) { padding ->
        when (viewState) {
            is ScreenState.Loading -> {
                LoadingIndicator(modifier = Modifier.fillMaxSize())
            }

            is ScreenState.Content -> {
                // Here padding is the scaffold's inner padding, which shadows the spacing value
                // above. ContentList applies both this padding and the horizontal inset.
                ContentList(viewState, padding, padding2, onNext)
            }
        }
    }
}

@Composable
fun Toolbar() {
    Box(
        modifier = itemModifier(),
        contentAlignment = Alignment.Center,
    ) {
        // The image fills the available width, is cropped to fit and is clipped with the theme's
        // medium shape. The box centers it when itemModifier limits the width.
        AsyncImage(
            ImageSource.Resource(2131232640),
            Modifier.fillMaxWidth(),
            AppTheme.shapes.medium,
            Alignment.Center,
            ContentScale.Crop
        )
    }
}

@Composable
fun ContentList(
    viewState: ScreenState.Content,
    padding: PaddingValues,
    padding2: PaddingValues,
    onClick: () -> Unit,
) {
    // The scaffold padding is applied first so the list stays clear of the top and bottom bars;
    // the side inset is applied after it.
    Column(
        modifier = Modifier
            .padding(padding)
            .padding(padding2)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(
                space = ThemeLocals.spacings.current.large
            ),
        ) {
            // The image is a single leading list item, so it scrolls away with the entries rather
            // than staying fixed.
            item { Toolbar() }
            // Each entry serves as its own content type
            items(viewState.howToItems, contentType = { item -> item }) { item ->
                OfferItem(item, onClick)
            }
        }
    }
}

@Composable
fun OfferItem(
    item: ListItem,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = itemModifier(),
        horizontalArrangement = Arrangement.spacedBy(
            space = ThemeLocals.spacings.current.medium
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(item.imageResId),
            contentDescription = null,
            modifier = Modifier.size(ThemeLocals.sizings.current.iconSize)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = ThemeLocals.spacings.current.extraSmall,
                alignment = Alignment.CenterVertically
            )
        ) {
            Text(
                stringResource(item.titleResId),
                color = AppColors.current.primary,
                style = ThemeLocals.typography.current.titleLarge
            )
            // With a callback, the whole subtitle is a link drawn in the link color and a tap
            // calls onClick. With null, it is plain text in the primary color with the same style.
            if (onClick != null) LinkifiedText(
                text = stringResource(item.subtitleResId),
                linkColor = AppColors.current.link,
                wholeTextIsLink = true,
                style = ThemeLocals.typography.current.labelLarge,
                onLinkClick = { onClick() }
            ) else Text(
                stringResource(item.subtitleResId),
                color = AppColors.current.primary,
                style = ThemeLocals.typography.current.labelLarge
            )
        }
    }
}

@Composable
fun itemModifier(): Modifier {
    // On wide screens the width is capped at 400 dp; on other screens the item fills the available
    // width.
    return if (ThemeLocals.screenSize.current.isWide()) {
        Modifier.widthIn(max = 400.dp)
    } else Modifier.fillMaxWidth()
}
