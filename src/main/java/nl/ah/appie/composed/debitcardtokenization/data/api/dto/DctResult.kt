package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ApiName

@Keep
internal data class DctResult(
    val externalResponseCode: ExternalResponseCode,
    val pushAccountReceipt: String,
    val externalTokenReference: String? = null
) {
    /**
     * Constant names must match wire values; renaming breaks deserialization through reflection.
     */
    @Keep
    enum class ExternalResponseCode {
        /**
         * UNSUPPORTED has no ApiName, so it is the likely fallback for unknown codes.
         */
        UNSUPPORTED,
        @ApiName("APPROVED") APPROVED,
        @ApiName("ALREADY_CONNECTED") ALREADY_CONNECTED,
        @ApiName("DECLINED") DECLINED,
        @ApiName("REQUIRE_ADDITIONAL_AUTHENTICATION") REQUIRE_ADDITIONAL_AUTHENTICATION,
        @ApiName("FORBIDDEN") FORBIDDEN,
        @ApiName("ERROR") ERROR
    }
}
