package app.feed.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import action.ScreenAction
import app.windowsize.ScreenSize
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.WalletLandingViewData

/**
 * Builds the list content: one header item, then one item per component.
 */
class FeedListLambda(
    val section: WalletLandingViewData,
    val modifier: Modifier,
    val screenSize: ScreenSize,
    val onActionClicked: (ScreenAction) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val header = ItemHeaderLambda(screenSize, section)
        lazyListScope.item { header.invoke(this) }
        val components = section.components
        val listContent = ListItemsContent(components, modifier, screenSize, onActionClicked)
        // No keys are given, so items are tracked by position. contentType maps each index to null
        // through NullResultLambda, so all rows share a single content type.
        lazyListScope.items(
            count = components.size,
            key = null,
            contentType = { index -> NullResultLambda.invoke(components[index]) },
            itemContent = { index -> listContent.invoke(this, index) },
        )
    }
}
