/*
 * A request carrying seldeNexNumber, one request kind and the bonus offers it covers.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BonusesRequest(
    val seldeNexNumber: Long,
    val type: Type,
    val bonuses: List<BonusRequest>,
) {
    @Keep
    enum class Type {
        UNSUPPORTED,

        /**
         * Gson maps this constant to exactly this string.
         */
        @SerializedName("PERSONAL")
        PERSONAL,

        @SerializedName("BONUS_BOX")
        BONUS_BOX
    }
}
