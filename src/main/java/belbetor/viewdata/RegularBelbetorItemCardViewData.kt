/*
 * Item card with no bonus description; unlike the bonus variant, the price-favorite flag is passed
 * in rather than derived.
 */
package belbetor.viewdata

import nl.ah.appie.dto.belbetor.Item
import app.label.text.UiText

data class RegularBelbetorItemCardViewData(
    override val quantity: Int,
    override val title: UiText,
    override val totalPrice: UiText,
    override val extraInfo: BelbetorItemCardViewData.ExtraInfo?,
    val originalItem: Item,
    override val showsPriceFavorite: Boolean,
) : BelbetorItemCardViewData
