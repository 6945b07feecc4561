/*
 * Wraps a single non-null URL string in a kept data class.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class MMIBanner(
    val url: String,
)
