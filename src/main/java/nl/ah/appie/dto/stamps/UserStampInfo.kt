/*
 * Holds a stamp balance and an optional request URL, null by default.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class UserStampInfo(
    val balance: Int,
    val requestStampUrl: String? = null
)
