/*
 * Deserializes an assignment payload into campaigns and cookies, each defaulting to empty when
 * missing.
 */
package nl.ah.appie.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AssignmentModel(
    @SerialName("Campaigns")
    val campaigns: List<CampaignModel> = listOf(),
    val cookies: Map<String, String> = mapOf()
) {
    /**
     * Read once at construction; null if the key is absent.
     */
    val ssidCookie: String? = cookies["SSID"]
    val ssrtCookie: String? = cookies["SSRT"]
}
