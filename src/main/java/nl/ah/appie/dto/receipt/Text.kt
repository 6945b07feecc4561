/*
 * Holds one receipt text line for Gson, with its alignment and bold flag; @Keep stops shrinking
 * from renaming fields.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Text(
    override val type: String,
    val value: String,
    val alignment: Alignment,
    val isBold: Boolean,
) : ReceiptUiItem {
    @Keep
    enum class Alignment {
        UNSUPPORTED,

        @JsonName("LEFT")
        LEFT,

        @JsonName("CENTER")
        CENTER,

        @JsonName("RIGHT")
        RIGHT,
    }
}
