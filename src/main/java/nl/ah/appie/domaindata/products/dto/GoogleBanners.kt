/*
 * Holds four ad-banner strings, each an empty string when not given.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class GoogleBanners(

    val adUnitMainPath: String = "",

    val adUnitSecondaryPath: String = "",

    val customTemplateId: String = "",

    val divGptAd: String = ""
)
