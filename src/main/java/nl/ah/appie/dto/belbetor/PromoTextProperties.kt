/*
 * Holds a promo text, its render class and a position; Gson maps the JSON names top, middle and
 * bottom to Position constants.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class PromoTextProperties(
    val position: Position = Position.TOP,
    val renderClass: String = "",
    val text: String = ""
) {
    @Keep
    enum class Position {
        UNSUPPORTED,

        @JsonName("top")
        TOP,

        @JsonName("middle")
        MIDDLE,

        @JsonName("bottom")
        BOTTOM
    }
}
