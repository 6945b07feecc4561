/*
 * Domain-side shared list with its id, title and entries but no list kind.
 */
package nl.ah.appie.domaindata.sharedlist.domain.model

import androidx.annotation.Keep

@Keep
data class SharedList(
    val id: String,
    val title: String,
    val items: List<SharedListItem>,
)
