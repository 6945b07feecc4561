package cards

import app.checkout7.Product2

/**
 * What one product card shows: the list [item] it was made for, the [product] on the card, and the
 * switches a holder may turn off for its list (the quantity control, the card itself, the bonus badge, label
 * and shield, the sponsored and favourite marks, the stamps; whether the product may be left out, removed or
 * given another quantity), the quantity the card starts at, whether it is highlighted or unavailable, and the
 * image an ingredient row shows in place of the product's; whether the card shows the big add button and the
 * add-to-list button, is part of a bundle, is the compact card (title only) and takes taps.
 */
data class CardState(
    val item: Any,
    val product: Product2,
    val showQuantity: Boolean = true,
    val isVisible: Boolean = true,
    val showOnuSafeBadge: Boolean = true,
    val showBonusLabel: Boolean = true,
    val showLandaRo: Boolean = true,
    val isSponsored: Boolean = false,
    val isFavorite: Boolean = false,
    val showStamps: Boolean = true,
    val isOptional: Boolean = false,
    val isRemovable: Boolean = true,
    val isQuantityEditable: Boolean = true,
    val initialQuantity: Int = 0,
    val isHighlighted: Boolean = false,
    val unavailable: Boolean = false,
    val ingredientImageUrl: String? = null,
    val showBigAddButton: Boolean = true,
    val isInBundle: Boolean = false,
    val showAddToListButton: Boolean = true,
    val isCompact: Boolean = false,
    val isClickable: Boolean = true,
)
