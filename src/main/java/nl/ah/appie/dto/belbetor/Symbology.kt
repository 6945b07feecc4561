/*
 * Lists the supported barcode symbologies, each bound by Gson to its same-named JSON string.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
enum class Symbology {
    @JsonName("EAN13")
    EAN13,
    @JsonName("CODE128")
    CODE128,
    @JsonName("QR")
    QR
}
