/*
 * Carries the single optional backlight value of an out-of-cradle result.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class OutOfCradleResult(
    val backlight: Int? = null
)
