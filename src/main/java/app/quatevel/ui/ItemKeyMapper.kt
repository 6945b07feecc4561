/*
 * Serves several two-argument callbacks. Variants 0 to 2 return the first argument cast to Int,
 * which the grid uses as the item key. Any other variant maps a favorite-list mutation result to
 * its domain model.
 */
package app.quatevel.ui

import app.dto.mapping.toDomainModel
import app.graphql3.CreateFavoriteListMutation

// Shared implementation of several two-argument lambdas, selected by variant.
class ItemKeyMapper(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> return first as Int
            1 -> return first as Int
            2 -> return first as Int
            else -> {
                val data = first as CreateFavoriteListMutation.Data
                val result = data.favoriteListAddV2.result
                // Returns null when either the result or its fragment is null, so callers must
                // handle a missing list.
                if (result != null) {
                    val favoriteListFragment = result.favoriteListFragment
                    if (favoriteListFragment != null) {
                        return favoriteListFragment.toDomainModel()
                    }
                }
                return null
            }
        }
    }
}
