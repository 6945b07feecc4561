/*
 * Holds one item's data, mostly optional: barcode, price, bonus, deposit, unit and icon details.
 * Every property has a default, so Kotlin also generates a no-argument constructor, and any field
 * absent from the input keeps its default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Item(
    val barcode: String = "",
    val eslCode: String = "",
    val bonusInfo: BonusInfo? = null,
    val bonusUrl: String? = null,
    val deposit: Int? = null,
    val description: String = "",
    val flags: List<String>? = emptyList(),
    val icons: List<Icons>? = emptyList(),
    val infos: List<String>? = emptyList(),
    val nasaNr: String? = null,
    val plusAllowed: Boolean = true,
    val price: Int? = null,
    val private: String? = null,
    val quantity: Int? = null,
    val unitInfo: UnitInfo? = null,
    val wasteDiscount: Int? = null
) {
    /**
     * Only "bonus" and "35perc" have JSON names. UNSUPPORTED has no annotation, so it matches only
     * its own constant name.
     */
    @Keep
    enum class Icons { UNSUPPORTED, @JsonName("bonus") BONUS, @JsonName("35perc") _35PERC }
}
