/*
 * Wraps an optional background colour string, which is null when absent.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class Colors(
    val background: String? = null
)
