package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

@Keep
data class CampaignValidity(
    val status: Status,
    val saving: CampaignDateRange? = null,
    val redemption: CampaignDateRange? = null
) {
    /**
     * UNSUPPORTED has no SerialName name, so only the four annotated values map to named statuses.
     */
    @Keep
    enum class Status {
        UNSUPPORTED,
        @SerialName("FUTURE") FUTURE,
        @SerialName("ACTIVE") ACTIVE,
        @SerialName("FINISHED") FINISHED,
        @SerialName("FINISHED_AND_REDEEMABLE") FINISHED_AND_REDEEMABLE,
    }
}
