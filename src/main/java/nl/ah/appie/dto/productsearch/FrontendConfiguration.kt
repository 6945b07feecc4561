/*
 * Frontend settings for product search, holding just the Google banner configuration.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class FrontendConfiguration(
    val googleBanners: GoogleBanners = GoogleBanners(),
)
