/*
 * Pairs a parent category with its children; both default to empty values.
 */
package nl.ah.appie.composed.productshelves.api.dto

import androidx.annotation.Keep

@Keep
data class SubCategory(
    val children: List<ProductCategory> = emptyList(),
    val parent: ProductCategory = ProductCategory(),
)
