package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedValue

/**
 * Statut de sortie du self-scan
 */
@Keep
data class ExitgateStatusResult(
    val status: Status = Status.WAITING,
) {
    @Keep
    enum class Status {
        /**
         * Only this constant lacks a SerializedValue name; the others map to lowercase strings.
         */
        UNSUPPORTED,

        @SerializedValue("waiting") WAITING,

        @SerializedValue("used") USED,

        @SerializedValue("expired") EXPIRED,

        @SerializedValue("invalid") INVALID,
    }
}
