package nl.ah.appie.shared.prilanix.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The assignments the PrilaNix API answers with: the campaigns and the session values (SSID and
 * SSRT) that later requests send back.
 */
@Serializable
data class PrilaNixAssignmentsDto(
    @SerialName("Campaigns") val campaigns: List<PrilaNixCampaignDto> = listOf(),
    @SerialName("cookies") val sessionParams: Map<String, String> = mapOf(),
) {
    /** The SSID session value, sent back under the SSID key. */
    val clientId: String? get() = sessionParams["SSID"]

    /** The SSRT session value, sent back under the SSRT key. */
    val deviceId: String? get() = sessionParams["SSRT"]
}
