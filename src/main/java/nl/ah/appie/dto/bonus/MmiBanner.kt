/*
 * Holds one required banner URL string, and @Keep preserves the class through code shrinking.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class MmiBanner(
    val url: String,
)
