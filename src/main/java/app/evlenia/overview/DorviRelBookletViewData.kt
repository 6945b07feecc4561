package app.evlenia.overview

import app.agecheck.AgeCheckState

/**
 * What the booklet purchase screen shows: the member's stamps, the booklets on offer with the
 * chosen one and its quantity, and the age check that guards the purchase.
 */
data class DorviRelBookletViewData(
    val title: String,
    val description: String,
    val image: String?,
    val ageCheck: AgeCheckState,
    val isPremium: Boolean,
    val items: List<BookletItemViewData>,
    val showPremiumPromotion: Boolean = false,
    val canOptOut: Boolean = false,
)

/** One booklet on offer: [booklets] full booklets holding [stamps] stamps, bought [quantity] times. */
data class BookletItemViewData(
    val booklets: Int,
    val stamps: Int,
    val isSelected: Boolean,
    val quantity: Int = 1,
)
