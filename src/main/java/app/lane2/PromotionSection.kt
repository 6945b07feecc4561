package app.lane2

import bonus6.BonusOffer

/**
 * One promotions lane: its bonus groups and products in server order, the kind of promotion and
 * the lane's texts and its document id.
 */
data class PromotionSection(
    val items: List<BonusOffer>,
    val type: Kind,
    val title: String,
    val subtitle: String,
    val sectionIdentifier: String,
) {
    enum class Kind {
        PERSONAL,
        FREE_DELIVERY,
        DELIVERY_BUNDLE,
        UNSUPPORTED,
    }
}
