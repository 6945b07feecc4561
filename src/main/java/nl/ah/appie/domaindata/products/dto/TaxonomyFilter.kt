/*
 * Holds an id, a name and images, all required because none has a default.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class TaxonomyFilter(
    val id: Long,
    val name: String,
    val images: List<Image>
)
