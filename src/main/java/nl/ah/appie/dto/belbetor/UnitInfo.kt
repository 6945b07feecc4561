/*
 * Pairs a price with a quantity and its unit type, using BigDecimal so that fractional quantities
 * stay exact.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import java.math.BigDecimal

@Keep
data class UnitInfo(
    val price: Int = 0,
    val quantity: BigDecimal = BigDecimal.ZERO,
    val type: Type = Type.KG
) {
    @Keep
    enum class Type {
        UNSUPPORTED,
        /**
         * The JSON strings kg and pc map to these constants.
         */
        @JsonName("kg") KG,
        @JsonName("pc") PC
    }
}
