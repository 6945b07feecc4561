/*
 * Wraps NixFooterContent in AppThemeFromSettings so the footer composes inside the app theme;
 * NixFooterViewHolder.bind sets this as the content.
 */
package app.productdetails.adapter

import androidx.compose.runtime.Composable
import app.theme5.AppThemeFromSettings
import productdetail.viewdata.ProductExtraInfoViewData

internal class NixFooterHolderContent(val item: ProductExtraInfoViewData, val viewHolder: NixFooterViewHolder) {
    @Composable
    operator fun invoke() {
        AppThemeFromSettings {
            NixFooterContent(
                item = item,
                viewHolder = viewHolder
            ).invoke()
        }
    }
}
