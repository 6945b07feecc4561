/*
 * Draws the NixFooter for one extra-info item, taking the click callback and showNix18 flag from
 * the owning holder rather than from the item.
 */
package app.productdetails.adapter

import androidx.compose.runtime.Composable
import productdetail.viewdata.ProductExtraInfoViewData
import app.ui.message.NixFooter

internal class NixFooterContent(val item: ProductExtraInfoViewData, val viewHolder: NixFooterViewHolder) {
    @Composable
    operator fun invoke() {
        NixFooter(
            viewData = item,
            onNixFooterClick = viewHolder.onNixFooterClick,
            showNix18 = viewHolder.showFooter,
        )
    }
}
