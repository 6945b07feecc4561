package promotion.analytics

import logging.Logger
import nl.ah.flutter.profile.PromotionAnalyticsEvent

object PromotionEventValidator {
    /**
     * A null value is only logged as an error; it is not thrown, so the caller carries on.
     */
    fun validateParameter(event: PromotionAnalyticsEvent, value: String?, parameterName: String) {
        if (value == null) {
            Logger.error(Exception("No $parameterName passed to $event"))
        }
    }
}
