/*
 * Item card for a bonus item, keeping the source Item beside its display texts.
 */
package belbetor.viewdata

import nl.ah.appie.dto.belbetor.Item
import app.label.text.UiText

data class BonusBelbetorItemCardViewData(
    override val quantity: Int,
    override val title: UiText,
    override val totalPrice: UiText,
    override val extraInfo: BelbetorItemCardViewData.ExtraInfo?,
    val originalItem: Item,
    val bonusDescription: BonusDescriptionViewData,
) : BelbetorItemCardViewData {
    /**
     * Read from bonusDescription on each access, so the two values never disagree.
     */
    override val showsPriceFavorite: Boolean
        get() = bonusDescription.showPriceFavorite
}
