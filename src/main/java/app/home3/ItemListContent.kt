package app.home3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.design.utils.pxToDp as rememberIntToDp
import app.home2.HomeState
import app.home2.HomeViewModel
import app.windowsize.ScreenSize

/**
 * Fills the home list with the items of all groups, flattened in group order. Without a
 * next-best-action header, a spacer of [topPadding] pixels keeps the first item clear of the top
 * bars; skipped when the height is zero. The header reports its measured height through
 * [onHeaderMeasured].
 */
internal fun LazyListScope.itemListContent(
    showBriteTix: Boolean,
    contentElements: List<HomeState.Content>,
    topPadding: Int,
    screenSize: ScreenSize,
    uiEventHandler: HomeViewModel,
    onHeaderMeasured: (Int) -> Unit,
) {
    if (!showBriteTix && topPadding > 0) {
        item {
            Spacer(
                modifier = Modifier.statusBarsPadding()
                    .height(rememberIntToDp(topPadding))
            )
        }
    }
    val contents = contentElements.flatMap { it.viewData }

    // Index counts across all groups, not per group.
    contents.forEachIndexed { index, content ->
        item {
            // The next-best-action view gets the top padding as its height, in dp.
            val topPaddingDp = rememberIntToDp(topPadding).value
            renderHomeItem(
                Modifier,
                content,
                index,
                screenSize,
                topPaddingDp,
                { height -> onHeaderMeasured(height.toInt()) },
                uiEventHandler,
            )
        }
    }
}
