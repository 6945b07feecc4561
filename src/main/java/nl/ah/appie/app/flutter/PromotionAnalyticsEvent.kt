/*
 * Describes a promotion event under the AnalyticsEvent type; every field except name defaults to
 * null, so callers pass only the details they have.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

import serialization.JsonFieldName

import my.AnalyticsEvent

@Keep
data class PromotionAnalyticsEvent(
    override val name: String,
    @JsonFieldName("promotion_id")
    val promotionId: String? = null,
    @JsonFieldName("promotion_name")
    val promotionName: String? = null,
    @JsonFieldName("creative_name")
    val creativeName: String? = null,
    @JsonFieldName("location_id")
    val locationId: String? = null,
) : AnalyticsEvent
