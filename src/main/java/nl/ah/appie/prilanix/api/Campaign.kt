package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

import vf.b_2

@Keep
data class Campaign(
    @b_2("ID") val id: Int = 0,
    @b_2("Name") val _name: String? = "",
    @b_2("VariationGroup") val _variationGroup: VariationGroup? = VariationGroup(),
) {
    /**
     * Missing or null fields become an empty name or a default VariationGroup.
     */
    val name: String
        get() = _name ?: ""

    val variationGroup: VariationGroup
        get() = _variationGroup ?: VariationGroup()
}
