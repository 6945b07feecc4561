package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
         * Only this constant lacks a SerializedName; the others map to lowercase strings.
         */
        UNSUPPORTED,

        @SerializedName("waiting") WAITING,

        @SerializedName("used") USED,

        @SerializedName("expired") EXPIRED,

        @SerializedName("invalid") INVALID,
    }
}
