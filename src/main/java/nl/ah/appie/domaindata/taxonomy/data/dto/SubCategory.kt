/*
 * Pairs a parent category with its child categories; both default to empty values.
 */
package nl.ah.appie.domaindata.taxonomy.data.dto

import androidx.annotation.Keep

@Keep
data class SubCategory(
    val children: List<ProductCategory> = emptyList(),
    val parent: ProductCategory = ProductCategory()
)
