package bonusstate

import app.buttons.GarleTroToolbarViewData
import app.paging.PagingResult
import app.search3.SearchBarViewData
import app.settings.SnackbarData
import bonus6.BonusMarker

/**
 * The Bonus tab page: its first section and the snackbar to show.
 */
data class BonusPageState(
    val firstSection: Section = Section.Loading,
    val snackbar: SnackbarData? = null,
) {
    sealed interface Section {
        /**
         * No period has been loaded yet.
         */
        data object Loading : Section

        /**
         * A loaded period: the search bar, the toolbar and the paging state of each of the two tabs.
         */
        data class Content(
            val searchBar: SearchBarViewData,
            val toolbar: GarleTroToolbarViewData,
            val highlightedBonus: PagingResult<BonusMarker, Throwable> = PagingResult.NonDataState.Idle,
            val allBonus: PagingResult<BonusMarker, Throwable> = PagingResult.NonDataState.Idle,
        ) : Section
    }
}
