/*
 * Models an enrollment reply: a required result, plus an optional scheme token reference, card,
 * token id and token status that default to null.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class EnrollmentResponse(
    val enrollmentResult: EnrollmentResult,
    val schemeTokenReference: String? = null,
    val card: Card? = null,
    val tokenId: String? = null,
    val tokenStatus: TokenStatus? = null
) {
    /**
     * UNSUPPORTED carries no SerializedName, so it matches no wire value directly.
     */
    @Keep
    internal enum class EnrollmentResult {
        UNSUPPORTED,
        /**
         * Each wire string is pinned by its SerializedName, so renaming a constant in Kotlin
         * leaves the JSON value unchanged.
         */
        @SerializedName("APPROVED") APPROVED,
        @SerializedName("DECLINED") DECLINED,
        @SerializedName("REQUIRE_ADDITIONAL_AUTHENTICATION") REQUIRE_ADDITIONAL_AUTHENTICATION,
        @SerializedName("ERROR") ERROR,
        @SerializedName("ALREADY_CONNECTED") ALREADY_CONNECTED
    }

    @Keep
    internal enum class TokenStatus {
        /**
         * Holds the same states as PatchCardRequest.Status, but as a separate type, so values must
         * be mapped between the two.
         */
        UNSUPPORTED,
        @SerializedName("INACTIVE") INACTIVE,
        @SerializedName("ACTIVE") ACTIVE,
        @SerializedName("SUSPENDED") SUSPENDED,
        @SerializedName("DELETED") DELETED
    }
}
