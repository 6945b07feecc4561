/*
 * Backend contract for shared lists: fetch one by id, or create one from lines, returning its id.
 */
package app.sharedlist

import app.listing.ListItem
import app.util.result.ApiError
import nl.ah.appie.model.list.ListLine
import result.Result2

interface SharedListDataSource {
    suspend fun getSharedList(listId: String): SharedListResult
    suspend fun createSharedList(lines: List<ListLine<ListItem>>): Result2<ApiError, String>
}
