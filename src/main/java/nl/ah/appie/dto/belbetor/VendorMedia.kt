/*
 * Gives one media item to show, with its URL and display time.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class VendorMedia(
    val displayTime: Int = 0,
    val mediaUrl: String = ""
)
