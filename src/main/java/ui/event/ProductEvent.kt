/*
 * Represents interactions with a product card, and each event carries the card's
 * ProductCardViewData and its ItemRelativePosition. All four data classes share the same two
 * fields and the same hashCode formula. The generated equals still checks the class, so a click
 * and an impression with identical fields are unequal even though their hashes match. Every
 * toString lists position before the view data.
 */
package ui.event

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

sealed interface ProductEvent : UiEvent {
    data class ProductClickEvent(
        val productCardViewData: ProductCardViewData,
        val position: ItemRelativePosition,
    ) : ProductEvent {
        /**
         * Combines both fields that equals compares, so equal events always get equal hashes. For
         * example, a position hash of 2 and a view data hash of 5 give 2 * 31 + 5 = 67. Int
         * overflow wraps silently, which does no harm in a hash.
         */
        override fun hashCode(): Int {
            return position.hashCode() * 31 + productCardViewData.hashCode()
        }

        override fun toString(): String {
            return "ProductClick(" +
                "position=$position, " +
                "productCardViewData=$productCardViewData" +
                ")"
        }
    }

    data class ProductImpressionEvent(
        val productCardViewData: ProductCardViewData,
        val position: ItemRelativePosition,
    ) : ProductEvent {
        override fun hashCode(): Int {
            return position.hashCode() * 31 + productCardViewData.hashCode()
        }

        override fun toString(): String {
            return "ProductImpression(" +
                "position=$position, " +
                "productCardViewData=$productCardViewData" +
                ")"
        }
    }
    data class ProductAddToCartEvent(
        val productCardViewData: ProductCardViewData,
        val position: ItemRelativePosition,
    ) : ProductEvent {
        override fun hashCode(): Int {
            return position.hashCode() * 31 + productCardViewData.hashCode()
        }

        /**
         * The label starts with AddToCart, the same text that CartEvent.AddToCartEvent prints, so
         * logs need the field list to tell the two apart.
         */
        override fun toString(): String {
            return "AddToCart(" +
                "position=$position, " +
                "productCardViewData=$productCardViewData" +
                ")"
        }
    }

    data class ProductRemoveFromCartEvent(
        val productCardViewData: ProductCardViewData,
        val position: ItemRelativePosition,
    ) : ProductEvent {
        override fun hashCode(): Int {
            return position.hashCode() * 31 + productCardViewData.hashCode()
        }

        override fun toString(): String {
            return "RemoveFromCart(" +
                "position=$position, " +
                "productCardViewData=$productCardViewData" +
                ")"
        }
    }
}
