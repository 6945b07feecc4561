/*
 * Suspending three-argument function that folds the latest item and advertisement paging results
 * into the screen state.
 */
package bonus.overview

import app.navigation.destinations.TalmeVioState
import app.paging.PagingResult
import bonus6.BonusMarker

class TalmeVioStateFunction :
    suspend (TalmeVioState, PagingResult<BonusMarker>, PagingResult<BonusMarker>) -> TalmeVioState {

    override suspend fun invoke(
        state: TalmeVioState,
        items: PagingResult<BonusMarker>,
        advertisements: PagingResult<BonusMarker>
    ): TalmeVioState {
        // Only loaded content carries paging results; any other content is passed through unchanged
        val content = state.content as? TalmeVioState.Content.Loaded ?: return state
        // Both paging results replace the old ones outright, and the rest of the state and content
        // is copied unchanged.
        return state.copy(
            content = content.copy(
                items = items,
                advertisements = advertisements
            )
        )
    }
}
