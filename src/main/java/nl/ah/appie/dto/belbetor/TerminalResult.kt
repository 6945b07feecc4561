/*
 * Holds nullable terminal settings, each null by default; unlike Totals and Subtotals it is not
 * Parcelable.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class TerminalResult(
        val backlight: Int? = null,
        val ledOffDuration: Int? = null,
        val ledOnDuration: Int? = null,
        val smoothEffect: Boolean? = null,
        val unit: String? = null,
        val unlock: Int? = null
    )
