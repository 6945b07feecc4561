package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Renaming a constant leaves its annotated string unchanged, so keep both aligned.
 */
@Keep
enum class Symbology {
    @b_2("EAN13")
    EAN13,
    @b_2("CODE128")
    CODE128,
    @b_2("QR")
    QR,
}
