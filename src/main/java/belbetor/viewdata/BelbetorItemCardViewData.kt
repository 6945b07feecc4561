/*
 * Shared shape of an item card; extra info, if present, is either product text or a deposit, and
 * each variant sets the price-favorite flag.
 */
package belbetor.viewdata

import app.errors.MarkerAnnotation
import app.label.text.UiText

sealed interface BelbetorItemCardViewData {
    val quantity: Int
    val title: UiText
    val totalPrice: UiText
    val extraInfo: ExtraInfo?
    val showsPriceFavorite: Boolean

    sealed interface ExtraInfo

    @MarkerAnnotation
    data class ProductExtraInfo(val viewData: UiText) : ExtraInfo

    @MarkerAnnotation
    data class DepositExtraInfo(val viewData: DepositViewData) : ExtraInfo
}
