/*
 * Google banner settings: main and secondary ad unit paths, a custom template id and divGptAd.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class GoogleBanners(
    val adUnitMainPath: String = "",
    val adUnitSecondaryPath: String = "",
    val customTemplateId: String = "",
    val divGptAd: String = "",
)
