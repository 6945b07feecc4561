/*
 * A promotion analytics event with a required name plus optional promotion details, each
 * defaulting to null.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import app.profile.channel.ProfileAnalyticsEventBase

@Keep
data class PromotionAnalyticsEvent(
    override val name: String,
    @field:JsonName("promotion_id")
    val promotionId: String? = null,
    @field:JsonName("promotion_name")
    val promotionName: String? = null,
    @field:JsonName("creative_name")
    val creativeName: String? = null,
    @field:JsonName("location_id")
    val locationId: String? = null,
) : ProfileAnalyticsEventBase
