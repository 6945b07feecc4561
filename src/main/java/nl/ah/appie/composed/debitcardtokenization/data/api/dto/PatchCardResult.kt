package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
/**
 * Kept so the serializer can still find these fields by name after shrinking.
 */
@Keep
data class PatchCardResult(
    val card: Card,
    val resultCode: ResultCode,
    val message: String
) {
    @Keep
    enum class ResultCode {
        /**
         * UNSUPPORTED has no SerialName name, so it never matches a wire value itself; it stands apart
         * from SUCCESS and FAILED.
         */
        UNSUPPORTED,

        @SerialName("SUCCESS")
        SUCCESS,

        @SerialName("FAILED")
        FAILED,
    }
}
