/*
 * Describes promo text with a render class and a position that defaults to TOP.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoTextProperties(
    val position: Position = Position.TOP,
    val renderClass: String = "",
    val text: String = ""
) {

    @Keep
    enum class Position {
        UNSUPPORTED,
        @SerializedName("top") TOP,
        @SerializedName("middle") MIDDLE,
        @SerializedName("bottom") BOTTOM
    }
}
