package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

/**
 * An absent position defaults to TOP.
 */
@Keep
data class PromoTextProperties(
    val position: Position = Position.TOP,
    val renderClass: String = "",
    val text: String = ""
) {

    @Keep
    enum class Position {
        UNSUPPORTED,
        /**
         * Maps the lowercase wire value onto this constant; UNSUPPORTED carries no mapping.
         */
        @SerialName("top") TOP,
        @SerialName("middle") MIDDLE,
        @SerialName("bottom") BOTTOM
    }
}
