/*
 * Subtitle data holding only how many favourite lists there are.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class EntryPointFavouriteListsSubtitle(
    val numberOfFavouriteLists: Int
)
