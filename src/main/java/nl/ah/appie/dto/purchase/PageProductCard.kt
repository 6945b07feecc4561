/*
 * Paging metadata held by PagedResponseProductCard; all four counts are nullable Longs.
 */
package nl.ah.appie.dto.purchase

import androidx.annotation.Keep

@Keep
data class PageProductCard(
    val number: Long? = null,
    val size: Long? = null,
    val totalElements: Long? = null,
    val totalPages: Long? = null
)
