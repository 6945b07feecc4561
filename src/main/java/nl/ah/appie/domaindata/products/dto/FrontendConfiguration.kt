/*
 * Wraps the GoogleBanners settings, defaulting to an instance whose strings are all empty.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class FrontendConfiguration(

    val googleBanners: GoogleBanners = GoogleBanners()
)
