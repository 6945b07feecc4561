/*
 * Named filter entry with a numeric id and images; every field is required.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class TaxonomyFilter (

    val id: Long,
    val name: String,
    val images: List<Image>
)
