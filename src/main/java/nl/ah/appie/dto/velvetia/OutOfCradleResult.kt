/*
 * Holds one optional integer backlight value, null when absent.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class OutOfCradleResult(
    val backlight: Int? = null,
)
