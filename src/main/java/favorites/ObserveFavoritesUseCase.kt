/*
 * Groups the dependencies the favorites flow reads: the member observer, the lists loader and the
 * list-change source.
 */
package favorites

import app.member.holder.ObserveMemberUseCase
import favorites3.FavoritesLoader
import favorites3.AlmeTiaValidityHolder

class ObserveFavoritesUseCase(
    val observeMemberUseCase: ObserveMemberUseCase,
    val getAllAlmeTiaListsUseCase: FavoritesLoader,
    val observeOnAlmeTiaListChangesUseCase: AlmeTiaValidityHolder
)
