package app.basket.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.model.basket.LargeProductCardViewData

/**
 * Large card variant: the built large product card (ListItem), which sizes itself (240dp wide, the
 * lane card height). Its stepper's plus and minus are the plus and minus clicks, its swap or
 * chevron button the alternative, its pick-and-mix label the label click (with the label's text),
 * its advertisement label the sticker action and its premium label the first action. The optional
 * callbacks may be left out (null).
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
    onActionClicked: ((LargeProductCardViewData) -> Unit)? = null,
    onFirstAction: (() -> Unit)? = null,
    onSecondAction: (() -> Unit)? = null
) {
    val resources = resources()
    ListItem(
            modifier = modifier,
            viewData = viewData,
            onClick = onProductClicked,
            onLongClick = onMinusClicked,
            onFirstAction = onPlusClicked,
            activatePremiumListener = onFirstAction ?: {},
            onAction = onActionClicked ?: {},
            setProductQuantityListener = { onLabelClicked(it.pickAndMixViewData?.textLabel?.resolve(resources)) },
            onSecondAction = onChooseAlternativeClicked,
            onThirdAction = onSecondAction ?: {}
    )
}
