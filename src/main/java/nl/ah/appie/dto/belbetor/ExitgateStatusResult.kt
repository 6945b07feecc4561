/*
 * Holds one status value that Gson reads from the lowercase JSON names below; built without
 * arguments, status is WAITING.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class ExitgateStatusResult(
    val status: Status = Status.WAITING
) {
    @Keep
    enum class Status {
        /**
         * With no JSON name, Gson matches this only by its constant name.
         */
        UNSUPPORTED,
        @JsonName("waiting") WAITING,
        @JsonName("used") USED,
        @JsonName("expired") EXPIRED,
        @JsonName("invalid") INVALID
    }
}
