/*
 * Pairs optional saving and redemption DateRanges with a Status that defaults to FUTURE. Gson
 * reads Status from JSON strings.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavingsStampValidity(
    val redemption: DateRange? = null,
    val saving: DateRange? = null,
    val status: Status = Status.FUTURE
) {
    @Keep
    enum class Status {
        /**
         * This constant has no SerializedName, so Gson matches it only by its own name.
         */
        UNSUPPORTED,
        @SerializedName("FUTURE") FUTURE,
        @SerializedName("ACTIVE") ACTIVE,
        @SerializedName("FINISHED") FINISHED,
        @SerializedName("FINISHED_AND_REDEEMABLE") FINISHED_AND_REDEEMABLE
    }
}
