package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ApiName

/**
 * Both fields default to null, so a patch may set status, selected, or both.
 */
@Keep
data class PatchCardRequest(
    val status: Status? = null,
    val selected: Boolean? = null
) {
    @Keep
    enum class Status {
        UNSUPPORTED,
        @ApiName("INACTIVE") INACTIVE,
        @ApiName("ACTIVE") ACTIVE,
        @ApiName("SUSPENDED") SUSPENDED,
        @ApiName("DELETED") DELETED
    }
}
