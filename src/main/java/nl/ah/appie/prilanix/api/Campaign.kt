package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
@Keep
data class Campaign(
    @SerialName("ID") val id: Int = 0,
    @SerialName("Name") val _name: String? = "",
    @SerialName("VariationGroup") val _variationGroup: VariationGroup? = VariationGroup(),
) {
    /**
     * Missing or null fields become an empty name or a default VariationGroup.
     */
    val name: String
        get() = _name ?: ""

    val variationGroup: VariationGroup
        get() = _variationGroup ?: VariationGroup()
}
