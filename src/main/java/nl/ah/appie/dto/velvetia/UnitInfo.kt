/*
 * Describes a priced quantity, defaulting to price 0, quantity 0 and KG; BigDecimal keeps
 * fractional quantities exact, and Type maps the JSON strings kg and pc.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as JsonName

/** Quantity and pricing information */
@Keep
data class UnitInfo(
    val price: Int = 0,
    val quantity: BigDecimal = BigDecimal(0),
    val type: Type = Type.KG
) {
    @Keep
    enum class Type {
        UNSUPPORTED,
        @JsonName("kg") KG,
        @JsonName("pc") PC
    }
}
