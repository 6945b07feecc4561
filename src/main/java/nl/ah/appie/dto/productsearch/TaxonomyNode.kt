/*
 * Named node with id and images, same fields as TaxonomyFilter but a distinct type.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class TaxonomyNode (

    val id: Long,
    val name: String,
    val images: List<Image>
)
