/*
 * Holds one product category; any field left out defaults to 0, null, false or an empty list.
 */
package nl.ah.appie.domaindata.taxonomy.data.dto

import androidx.annotation.Keep

@Keep
data class ProductCategory(
    val id: Long = 0,
    val images: List<Image> = emptyList(),
    val name: String? = null,
    val nix18: Boolean = false,
    val slugifiedName: String? = null
)
