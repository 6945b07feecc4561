package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ApiName

/**
 * Only enrollmentResult is required; every other field defaults to null when the response omits
 * it.
 */
@Keep
internal data class EnrollmentResponse(
    val enrollmentResult: EnrollmentResult,
    val schemeTokenReference: String? = null,
    val card: Card? = null,
    val tokenId: String? = null,
    val tokenStatus: TokenStatus? = null
) {
    /**
     * UNSUPPORTED carries no ApiName, so it matches no wire value directly.
     */
    @Keep
    internal enum class EnrollmentResult {
        UNSUPPORTED,
        @ApiName("APPROVED") APPROVED,
        @ApiName("DECLINED") DECLINED,
        @ApiName("REQUIRE_ADDITIONAL_AUTHENTICATION") REQUIRE_ADDITIONAL_AUTHENTICATION,
        @ApiName("ERROR") ERROR,
        @ApiName("ALREADY_CONNECTED") ALREADY_CONNECTED
    }

    /**
     * Token states mirror PatchCardRequest.Status; keep both lists in step when adding values.
     */
    @Keep
    internal enum class TokenStatus {
        UNSUPPORTED,
        @ApiName("INACTIVE") INACTIVE,
        @ApiName("ACTIVE") ACTIVE,
        @ApiName("SUSPENDED") SUSPENDED,
        @ApiName("DELETED") DELETED
    }
}
