/*
 * Gson-mapped homepage backplate with an image, promotion title and link, each of which may be
 * null.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class HomepageBackplateResource(
    val image: Image? = null,
    val promotionTitle: String? = null,
    val link: String? = null,
)
