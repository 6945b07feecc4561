package my

/**
 * Contains human readable information for a promotion. Value key: [EventParamKey.PROMOTION_NAME]
 */
class PromotionNameParam(firebaseParamValue: String) : StringEventParam(EventParamKey.PROMOTION_NAME) {

    /**
     * Kept unchanged; value returns exactly the string given at construction, empty included.
     */
    val promotionName: String = firebaseParamValue
    override val value: String
		get() = promotionName
}
