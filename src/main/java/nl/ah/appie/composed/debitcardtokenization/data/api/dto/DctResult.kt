/*
 * Describes the outcome of a DCT call: a response code, a required push account receipt and an
 * optional external token reference.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class DctResult(
    val externalResponseCode: ExternalResponseCode,
    val pushAccountReceipt: String,
    val externalTokenReference: String? = null
) {
    @Keep
    enum class ExternalResponseCode {
        /**
         * UNSUPPORTED has no SerializedName, so it is the likely fallback for unknown codes.
         */
        UNSUPPORTED,
        /**
         * Each SerializedName repeats the constant's own name, so the JSON strings stay fixed even
         * if a Kotlin constant is renamed.
         */
        @SerializedName("APPROVED") APPROVED,
        @SerializedName("ALREADY_CONNECTED") ALREADY_CONNECTED,
        @SerializedName("DECLINED") DECLINED,
        @SerializedName("REQUIRE_ADDITIONAL_AUTHENTICATION") REQUIRE_ADDITIONAL_AUTHENTICATION,
        @SerializedName("FORBIDDEN") FORBIDDEN,
        @SerializedName("ERROR") ERROR
    }
}
