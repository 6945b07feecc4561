/*
 * Paging state of a result: the page number, page size, total elements and total pages.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class Page(

    val number: Int = 0,

    val size: Int = 0,

    val totalElements: Int = 0,

    val totalPages: Int = 0
)
