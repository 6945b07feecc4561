/*
 * Groups five color code strings: overview primary and secondary, then detail primary, secondary
 * and text.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class Colors(
    val overviewPrimaryColorCode: String,
    val overviewSecondaryColorCode: String,
    val detailPrimaryColorCode: String,
    val detailSecondaryColorCode: String,
    val detailTextColorCode: String,
)
