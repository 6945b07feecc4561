/*
 * Data holder pairing a media URL with its display time, kept from code shrinking by @Keep.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class VendorMedia(
    val displayTime: Int = 0,
    val mediaUrl: String = ""
)
