/*
 * Builds a feed row for a card item: a leading image, a title block, a trailing area and a
 * divider. ViewItem picks the leading image from the item's active flag. LabelText and Placeholder
 * draw the two variants in the same padded, theme-sized box, so titles line up either way.
 */
package app.feed.ui2

import action.ScreenAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.utils.testTagged
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.ui.components.Divider
import app.ui.indicators.InactiveIndicator
import app.design.utils.clickableItem
import app.ui.components.LoadingIndicator
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import app.ui.theme3.LocalSpacings
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.isLoading

@Composable
fun LabelText(text: String) {
    // The text is loaded as an image URL, not shown as text. Placeholder and fallback use the same
    // resource id, so the loading state and the fallback state look the same.
    AsyncImage(
        model = ImageSource.Url(url = text),
        modifier = Modifier
            .padding(
                start = LocalSpacings.current.small,
                top = LocalSpacings.current.small,
                end = LocalSpacings.current.medium,
                bottom = LocalSpacings.current.small,
            )
            .size(ThemeLocals.sizes.current.imageSize()),
        placeholderResId = 2131231446,
        fallbackResId = 2131231446,
    )
}

@Composable
fun Placeholder() {
    Box(
        modifier = Modifier
            .padding(
                start = LocalSpacings.current.small,
                top = LocalSpacings.current.small,
                end = LocalSpacings.current.medium,
                bottom = LocalSpacings.current.small,
            )
            .size(ThemeLocals.sizes.current.imageSize()),
        contentAlignment = Alignment.Center,
    ) {
        // Both layers are centered in the box, with the painter image drawn on top inside medium
        // padding.
        AsyncImage(
            model = ImageSource.Resource(2131231785),
            modifier = Modifier.align(Alignment.Center),
            contentDescription = null,
        )
        Image(
            painter = painterResource(2131232422),
            contentDescription = null,
            modifier = Modifier.padding(LocalSpacings.current.medium).align(Alignment.Center),
        )
    }
}

@Composable
fun ViewItem(viewData: ComponentViewData.DctViewData) {
    if (viewData.isActive) {
        // A null card-art URL is passed on as an empty string.
        LabelText(viewData.cardArtUrl.orEmpty())
    } else {
        Placeholder()
    }
}

@Composable
fun ActionItem(
    modifier: Modifier,
    screenSize: ScreenSize,
    viewData: ComponentViewData.DctViewData,
    onActionClicked: (ScreenAction) -> Unit,
) {
    // The row and the divider get the same padding so they line up. On non-compact screens neither
    // is inset.
    val horizontalPadding = if (screenSize.isCompact()) LocalSpacings.current.large else 0.dp
    Column(modifier = modifier.testTagged(viewData.testTag).fillMaxWidth()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .fillMaxWidth()
                .clickableItem { onActionClicked(viewData.viewActionType) },
        ) {
            ViewItem(viewData)
            // Weight 1 gives the title all the width left after the leading image and the trailing
            // content, which pushes those to the two ends.
            TitleWithSubtitle(Modifier.weight(1f), viewData.title, viewData.subTitle)
            // While loading, only the spinner shows. Otherwise TrailingContent always shows,
            // preceded by the inactive marker when the item is not active.
            if (viewData.isLoading()) {
                LoadingIndicator()
            } else {
                if (!viewData.isActive) {
                    InactiveIndicator()
                }
                TrailingContent()
            }
        }
        Divider(modifier = Modifier.padding(horizontal = horizontalPadding))
    }
}
