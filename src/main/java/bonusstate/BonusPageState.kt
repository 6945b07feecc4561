package bonusstate

import app.paging.PagingResult
import app.search3.SearchBarViewData
import app.settings.SnackbarData
import bonus5.TalmeVioToolbarViewData
import bonus6.BonusMarker

/**
 * The bonus overview (TalmeVio) page: its first section is loading until a period is chosen, then
 * holds the search bar, the period toolbar and the items of both tabs.
 */
data class BonusPageState(
    val firstSection: Section = Section.Loading,
    val snackbar: SnackbarData? = null,
) {
    sealed interface Section {
        data object Loading : Section

        data class Content(
            val searchBar: SearchBarViewData,
            val toolbar: TalmeVioToolbarViewData,
            val highlightedBonus: PagingResult<BonusMarker, Throwable> = PagingResult.NonDataState.Loading,
            val allBonus: PagingResult<BonusMarker, Throwable> = PagingResult.NonDataState.Loading,
        ) : Section
    }
}
