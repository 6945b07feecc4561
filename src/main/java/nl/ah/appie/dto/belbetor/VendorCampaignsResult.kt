/*
 * Describes a cycle of vendor media and the timing scheme that drives it. Every parameter has a
 * default, so Kotlin also gives the class a no-arg constructor.
 */
package nl.ah.appie.dto.belbetor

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

    /**
     * The JSON strings internalClock, serverClock and udpPort map to the matching constants.
     */
    @Keep
    enum class TimingScheme {
        UNSUPPORTED,
        @JsonName("internalClock") INTERNAL_CLOCK,
        @JsonName("serverClock") SERVER_CLOCK,
        @JsonName("udpPort") UDP_PORT
    }
}
