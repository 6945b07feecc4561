/*
 * Describes a result page by its number, its size and the total page count.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class Pagination(
    val pageNumber: Int,
    val pageSize: Int,
    val totalPages: Int
)
