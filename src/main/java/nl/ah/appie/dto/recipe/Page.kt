/*
 * Carries pagination data: page size, total elements, total pages and page number.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Page(
    val size: Int,
    val totalElements: Int,
    val totalPages: Int,
    val number: Int
)
