/*
 * Has the same shape as TaxonomyFilter: id, name and images, none with a default.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class TaxonomyNode(
    val id: Long,
    val name: String,
    val images: List<Image>
)
