/*
 * Decodes one campaign from capitalized JSON keys; missing keys fall back to 0, an empty name, or
 * a default VariationGroupModel.
 */
package nl.ah.appie.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CampaignModel(
    @SerialName("ID")
    val id: Int = 0,
    @SerialName("Name")
    val name: String = "",
    @SerialName("VariationGroup")
    val variationGroup: VariationGroupModel = VariationGroupModel()
)
