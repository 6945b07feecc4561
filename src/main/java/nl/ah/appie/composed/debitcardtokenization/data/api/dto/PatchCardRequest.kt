/*
 * Partial card update: status and selected are both optional, so either one can be sent alone.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PatchCardRequest(
    val status: Status? = null,
    val selected: Boolean? = null
) {
    @Keep
    enum class Status {
        /**
         * Lists the same constants as EnrollmentResponse.TokenStatus.
         */
        UNSUPPORTED,
        @SerializedName("INACTIVE") INACTIVE,
        @SerializedName("ACTIVE") ACTIVE,
        @SerializedName("SUSPENDED") SUSPENDED,
        @SerializedName("DELETED") DELETED
    }
}
