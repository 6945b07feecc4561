package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CampaignValidity(
    val status: Status,
    val saving: CampaignDateRange? = null,
    val redemption: CampaignDateRange? = null
) {
    /**
     * UNSUPPORTED has no b_2 name, so only the four annotated values map to named statuses.
     */
    @Keep
    enum class Status {
        UNSUPPORTED,
        @b_2("FUTURE") FUTURE,
        @b_2("ACTIVE") ACTIVE,
        @b_2("FINISHED") FINISHED,
        @b_2("FINISHED_AND_REDEEMABLE") FINISHED_AND_REDEEMABLE,
    }
}
