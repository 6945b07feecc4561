package my

/**
 * Contains promotion-specific identification for a promotion. Value key: [EventParamKey.PROMOTION_ID]
 */
class PromotionIdParam(firebaseParamValue: String) : StringEventParam(EventParamKey.PROMOTION_ID) {

    /**
     * Kept unchanged; value returns exactly the string given at construction, empty included.
     */
    val promotionId: String = firebaseParamValue
    override val value: String
		get() = promotionId
}
