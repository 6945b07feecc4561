/*
 * Category with images; defaults (id 0, no images, null names, false nix18) allow argument-free
 * construction.
 */
package nl.ah.appie.composed.productshelves.api.dto

import androidx.annotation.Keep

@Keep
data class ProductCategory(
    val id: Long = 0L,
    val images: List<Image> = emptyList(),
    val name: String? = null,
    val nix18: Boolean = false,
    val slugifiedName: String? = null,
)
