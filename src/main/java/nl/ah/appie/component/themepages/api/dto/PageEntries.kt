/*
 * Titled page and its entries; every field is required and non-null.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class PageEntries(
    val id: String,
    val type: String,
    val renderType: String,
    val title: String,
    val pageEntries: List<PageEntry>
)
