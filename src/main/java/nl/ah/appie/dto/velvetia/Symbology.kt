package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

import kotlinx.serialization.SerialName

/**
 * Renaming a constant leaves its annotated string unchanged, so keep both aligned.
 */
@Keep
enum class Symbology {
    @SerialName("EAN13")
    EAN13,
    @SerialName("CODE128")
    CODE128,
    @SerialName("QR")
    QR,
}
