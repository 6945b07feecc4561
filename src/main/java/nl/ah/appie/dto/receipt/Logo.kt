/*
 * Receipt UI item that selects which logo Style to show.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Logo(
    override val type: String,
    val style: Style
): ReceiptUiItem {

    @Keep
    enum class Style {
        /**
         * This has no SerializedName, so Gson matches it only by its constant name.
         */
        UNSUPPORTED,
        @JsonName("AH") AH,
        @JsonName("AH_TOGO") AH_TOGO
    }
}
