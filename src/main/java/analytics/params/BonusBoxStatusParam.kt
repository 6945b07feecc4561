package analytics.params

import my.EventParamKey
import my.StringEventParam

/**
 * Reports the activation status of a bonus box offer, lower case, under BONUS_BOX_OFFER_STATUS.
 */
class BonusBoxStatusParam(private val status: String) : StringEventParam(EventParamKey.BONUS_BOX_OFFER_STATUS) {

    override val value: String get() = status
}
