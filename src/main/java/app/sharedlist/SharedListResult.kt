/*
 * Outcome of fetching a shared list: the list itself, a general error, or not found.
 */
package app.sharedlist

import nl.ah.appie.domaindata.sharedlist.domain.SharedList

sealed interface SharedListResult {
    data class Success(
        val list: SharedList,
    ) : SharedListResult

    data object Error : SharedListResult

    data object NotFound : SharedListResult
}
