/*
 * Carries an enabled flag and a description; the more-info link is optional and defaults to null.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class StatusSummary(
    val enabled: Boolean,
    val description: String,
    val moreInfoUrl: String? = null
)
