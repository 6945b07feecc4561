/*
 * Paging figures for a result set; every field defaults to zero.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class Page (

    val number: Int = 0,
    val size: Int = 0,
    val totalElements: Int = 0,
    val totalPages: Int = 0
)
