/*
 * Holds optional terminal light, LED timing and unlock settings; every field defaults to null when
 * absent.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class TerminalResult(
    val backlight: Int? = null,
    val ledOffDuration: Int? = null,
    val ledOnDuration: Int? = null,
    val smoothEffect: Boolean? = null,
    val unit: String? = null,
    val unlock: Int? = null,
)
