package nl.ah.appie.dto.stamps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing this class, whose property names must match the
 * API fields.
 */
@Keep
data class StampProgram(
    val id: Long,
    val status: Status,
    val stampInfo: StampInfo,
    val name: String,
    val colors: Colors,
    val products: List<ProductCard>,
    val index: Int,
    val noBalanceTitle: String? = null,
    val savingDateRange: DateRange? = null,
    val redeemDateRange: DateRange? = null,
    val userStampInfo: UserStampInfo? = null,
    val termsAndConditionsLink: String? = null,
    val overviewTitle: String? = null,
    val overviewSubTitle: String? = null,
    val cheerText: String? = null,
    val aboutTitle: String? = null,
    val aboutText: String? = null,
    val overviewImages: List<Image>? = null,
    val detailImages: List<Image>? = null,
    val savingCampaignDetailsUrl: String? = null,
    val ctaButton: CtaButton? = null
) {
    /**
     * Each SerializedName string must match the API status text exactly; renaming a constant is safe
     * while its SerializedName stays unchanged.
     */
    @Keep
    enum class Status {
        /**
         * UNSUPPORTED has no SerializedName, so no API string maps to it; it stays out of the wire names
         * the server can send.
         */
        UNSUPPORTED,
        @SerializedName("FUTURE")
        FUTURE,
        @SerializedName("ACTIVE")
        ACTIVE,
        @SerializedName("ACTIVE_AND_REDEEMABLE")
        ACTIVE_AND_REDEEMABLE,
        @SerializedName("FINISHED_AND_REDEEMABLE")
        FINISHED_AND_REDEEMABLE,
        @SerializedName("FINISHED_AND_FUTURE_REDEEMABLE")
        FINISHED_AND_FUTURE_REDEEMABLE,
        @SerializedName("FINISHED")
        FINISHED,
        @SerializedName("UNKNOWN")
        UNKNOWN
    }
}
