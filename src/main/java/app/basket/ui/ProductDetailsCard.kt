package app.basket.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.basket.LargeProductCardViewData
import app.basket.ui.sizing.largeCardHeight
import app.basket.ui.sizing.largeCardImageSize
import app.basket.ui.sizing.largeCardStyle
import app.basket.ui.sizing.largeCardWidth

/**
 * Large card variant: size comes from the sizing helpers, with height depending on the view data's
 * size type. Sticker and extra action callbacks default to no-ops so callers may omit them.
 */
@Composable
 fun ProductDetailsCard(
    modifier: Modifier = Modifier,
    viewData: LargeProductCardViewData,
    onMinusClicked: () -> Unit,
    onPlusClicked: () -> Unit,
    onProductClicked: () -> Unit,
    onChooseAlternativeClicked: () -> Unit,
    onLabelClicked: (String?) -> Unit,
    onActionClicked: (StickerAction?) -> Unit = {},
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {}
) {
    ListItem(
            modifier = modifier
                .largeCardStyle()
                .height(largeCardHeight(viewData.sizeType))
                .width(largeCardWidth()),
            viewData = viewData,
            imageSize = largeCardImageSize(),
            onProductClicked = onProductClicked,
            onPlusClicked = onPlusClicked,
            onMinusClicked = onMinusClicked,
            onChooseAlternativeClicked = onChooseAlternativeClicked,
            onActionClicked = onActionClicked,
            onLabelClicked = onLabelClicked,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction
    )
}
