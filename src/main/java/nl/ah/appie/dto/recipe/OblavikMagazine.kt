/*
 * OblavikMagazine holds a name plus two URL strings, url and thumbUrl, all required.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class OblavikMagazine(
    val name: String,
    val url: String,
    val thumbUrl: String,
)
