package app.home3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.design.utils.pxToDp as rememberIntToDp
import app.home2.HomeViewModel
import app.home2.SearchClicked
import app.search3.SearchBarViewData
import app.ui.theme3.ThemeLocals.SpacingLocal
import ui.delivery.DeliveryButton

/**
 * The home screen's search bar: the delivery button [offset] pixels below the top, reporting its
 * measured height to the caller. A tap opens the product search.
 */
@Composable
fun SearchBarContent(
    viewData: SearchBarViewData,
    uiEventHandler: HomeViewModel,
    offset: Int,
    onMeasured: (Int) -> Unit,
) {
    val modifier = Modifier.statusBarsPadding()
        .padding(
            start = SpacingLocal.current.containerPadding,
            top = rememberIntToDp(offset),
            end = SpacingLocal.current.containerPadding,
            bottom = SpacingLocal.current.bottomSpacing,
        )
        .onGloballyPositioned {
            // Updates on every layout pass, so the caller always has the latest height.
            onMeasured(it.size.height)
        }
    DeliveryButton(
        modifier = modifier,
        viewData = viewData,
        onClick = remember(uiEventHandler) { { uiEventHandler.onHomeListener(SearchClicked) } })
}
