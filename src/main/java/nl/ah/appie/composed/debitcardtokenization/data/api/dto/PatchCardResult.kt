package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import vf.b_2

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
         * UNSUPPORTED has no b_2 name, so it never matches a wire value itself; it stands apart
         * from SUCCESS and FAILED.
         */
        UNSUPPORTED,

        @b_2("SUCCESS")
        SUCCESS,

        @b_2("FAILED")
        FAILED,
    }
}
