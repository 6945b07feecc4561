/*
 * Models the entries a popup can show: a card, two product variants that share a barcode, and a
 * deposit receipt. Every variant keeps originalItem, the Item it was built from, so the source
 * data can still be reached.
 */
package nl.ah.appie.belbetor.popups.views

import app.label.text.UiText
import app.popup.inject.BonusHeaderViewData
import app.popup.inject.PriceData
import app.popup.inject.ProductTagsViewData
import java.math.BigDecimal
import nl.ah.appie.component.quantity.PlusMinView
import nl.ah.appie.dto.belbetor.Item

sealed interface PopupItem {

    /**
     * The image can be a drawable resource or a barcode, and hintText may be null.
     */
    data class Card(
        val hintText: UiText?,
        val number: String,
        val name: String,
        val image: PopupImage,
        val isFlippable: Boolean,
        val originalItem: Item
    ) : PopupItem

    /* Product items */
    sealed interface ProductItem : PopupItem {
        /**
         * Declared on the parent so code can read a product's barcode without checking which
         * variant it is.
         */
        val barcode: String

        /**
         * Bonus details are grouped in bonusHeader, which is null when there is no header to show.
         */
        data class BelbetorProduct(
            override val barcode: String,
            val bonusHeader: BonusHeaderViewData?,
            val canIncreaseQuantity: Boolean,
            val deposit: BigDecimal?,
            val description: UiText?,
            val hint: UiText?,
            val info: UiText?,
            val plusMinTheme: PlusMinView.Theme,
            val priceData: PriceData?,
            val quantity: Int,
            val tags: ProductTagsViewData,
            val originalItem: Item
        ) : ProductItem

        /**
         * Unlike BelbetorProduct, this variant carries the plus, minus and quantity button
         * appearances separately plus raw bonus flags instead of a BonusHeaderViewData.
         */
        data class LansazaProduct(
            override val barcode: String,
            val bonusDescription: UiText?,
            val deposit: BigDecimal?,
            val description: String?,
            val isBonusMissed: Boolean,
            val eslCode: String?,
            val info: UiText?,
            val isPlusAllowed: Boolean,
            val minusButtonAppearance: PlusMinView.Theme,
            val plusButtonAppearance: PlusMinView.Theme,
            val price: BigDecimal?,
            val quantity: Int,
            val quantityButtonAppearance: PlusMinView.Theme,
            val hint: UiText?,
            val shouldShowPriceFavorite: Boolean,
            val showQuateVelLabel: Boolean,
            val showMissingBonus: Boolean,
            val originalItem: Item
        ) : ProductItem
    }

    /**
     * Unlike both product variants, the price here is always non-null.
     */
    data class DepositReceipt(
        val barcode: String,
        val price: BigDecimal,
        val originalItem: Item
    ) : PopupItem
}
