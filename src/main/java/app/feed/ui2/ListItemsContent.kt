/*
 * Renders the list row at a given index by dispatching on the item's subtype. Loyalty and Oblanor
 * items go to TransactionRow, DCT items to ActionItem, and temporary-program items to
 * showDetailsContent. Every row receives the same modifier, screen size and click callback.
 */
package app.feed.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import image.source.ImageSource
import action.ScreenAction
import app.windowsize.ScreenSize
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.isLoading

class ListItemsContent(
    val items: List<ComponentViewData>,
    val modifier: Modifier,
    val screenSize: ScreenSize,
    val onActionClicked: (ScreenAction) -> Unit,
) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws. The loyalty and Oblanor calls
        // pass the same arguments, except that only loyalty adds secondaryAction. Both wrap the
        // thumbnail in ImageSource.Resource and pass the result of isLoading().
        when (val item = items[index]) {
            is ComponentViewData.LoyaltyViewData -> TransactionRow(
                modifier,
                screenSize,
                item.title,
                item.subTitle,
                item.isActive,
                item.viewActionType,
                item.showTopRoundedCorners,
                ImageSource.Resource(item.thumbnail),
                item.isDoubleSavingsAvailable,
                item.formattedAmount,
                onActionClicked,
                item.isLoading(),
                item.secondaryAction,
            )

            is ComponentViewData.DctViewData -> ActionItem(modifier, screenSize, item, onActionClicked)
            is ComponentViewData.TemporaryProgramViewData -> showDetailsContent(modifier, screenSize, item, onActionClicked)
            is ComponentViewData.OblanorViewData -> TransactionRow(
                modifier, screenSize, item.title, item.subTitle, item.isActive, item.viewActionType, item.showTopRoundedCorners,
                ImageSource.Resource(item.thumbnail), item.isDoubleSavingsAvailable, item.formattedAmount, onActionClicked, item.isLoading(),
            )
        }
    }
}
