package app.productdetails.adapter

import androidx.compose.runtime.Composable
import productdetail.viewdata.ExtraInfoViewData
import app.ui.message.NixFooter

private class NixFooterContent(val item: ExtraInfoViewData, val viewHolder: NixFooterViewHolder) {
    @Composable
    operator fun invoke() {
        // The footer flag comes from the holder's construction, not from the bound item.
        NixFooter(
            viewModel = item,
            onLinkClicked = viewHolder.onNixFooterClick,
            flag = viewHolder.showFooter,
        )
    }
}
