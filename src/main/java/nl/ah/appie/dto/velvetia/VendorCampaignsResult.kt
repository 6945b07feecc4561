/*
 * Holds a cycle of media with its duration, optional starting index, update stamp and timing
 * scheme. Without JSON values it defaults to an empty cycle and INTERNAL_CLOCK, and TimingScheme
 * maps the JSON strings internalClock, serverClock and udpPort.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class VendorCampaignsResult(
    val cycleDuration: Int = 0,
    val initialMediaIndex: Int? = null,
    val lastUpdated: String = "",
    val mediaCycle: List<VendorMedia> = emptyList(),
    val serverClock: String? = null,
    val timingScheme: TimingScheme = TimingScheme.INTERNAL_CLOCK,
    val udpPort: Int? = null
) {
    @Keep
    enum class TimingScheme {
        /**
         * Without a JsonName, Gson matches UNSUPPORTED only by its own constant name.
         */
        UNSUPPORTED,
        @JsonName("internalClock") INTERNAL_CLOCK,
        @JsonName("serverClock") SERVER_CLOCK,
        @JsonName("udpPort") UDP_PORT
    }
}
