/*
 * Turns fetch-lists response data into domain models, one per entry of favoriteListV2, kept in
 * response order; the second argument is ignored.
 */
package app.optin.mapping

import app.dto.mapping.toDomainModel
import app.favorites4.FavoriteListModel
import app.graphql3.FetchFavoriteListsQuery

class IdentifierListMapper : (FetchFavoriteListsQuery.Data, List<*>) -> List<FavoriteListModel> {
    
    override fun invoke(
        data: FetchFavoriteListsQuery.Data,
        queryName: List<*>
    ): List<FavoriteListModel> {
        
        return buildList(10) {
            
            // A null favoriteListV2 makes invoke return an empty list directly, skipping the
            // builder.
            for (favoriteList in data.favoriteListV2 ?: return@invoke emptyList()) {

                add(
                    element = favoriteList.favoriteListFragment.toDomainModel()
                )
            }
        }
    }
}
