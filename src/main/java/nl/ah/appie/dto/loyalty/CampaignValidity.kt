package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
        @SerializedName("FUTURE") FUTURE,
        @SerializedName("ACTIVE") ACTIVE,
        @SerializedName("FINISHED") FINISHED,
        @SerializedName("FINISHED_AND_REDEEMABLE") FINISHED_AND_REDEEMABLE,
    }
}
