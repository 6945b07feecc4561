/*
 * Lists three barcode formats, each tied by Gson to its exact name.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class Symbology {
    @SerializedName("EAN13")
    EAN13,
    @SerializedName("CODE128")
    CODE128,
    @SerializedName("QR")
    QR,
}
