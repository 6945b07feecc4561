package analytics.params

import app.checkout7.Product2.PromotionType
import bonus6.AlvoVanModel
import my.EventParamKey
import my.StringEventParam

/**
 * Reports the promotion type of a product or bonus group ("bonus box" for a bonus box offer)
 * under PRODUCT_BONUS_TYPE.
 */
class BonusTypeParam(private val bonusType: String) : StringEventParam(EventParamKey.PRODUCT_BONUS_TYPE) {

    override val value: String get() = bonusType

    companion object {
        /** The group's discount type, named as for a product. */
        fun fromGroup(group: AlvoVanModel) =
            BonusTypeParam(if (group.discountType == PromotionType.BONUS_BOX) "bonus box" else "${group.discountType}")
    }
}
