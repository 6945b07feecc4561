/*
 * UI states of a taxonomy list screen, which start at Loading; each load then moves the screen to
 * Success or Error.
 */
package dorvarex

import evteTro.presenter.ProgressIndicatorState
import taxonomy.items.ShelfItemModel
import app.label.text.UiText

sealed interface DorvaRexState {
    companion object {
        /** A screen's taxonomy list before its first load: loading. */
        val Initial: DorvaRexState get() = Loading
    }

    data object Loading : DorvaRexState

    data class Success(
        val header: UiText?,
        val taxonomies: List<ShelfItemModel>,
    ) : DorvaRexState

    /**
     * Error also carries the EMPTY indicator when a load returns no taxonomies, so an empty list
     * is not a Success.
     */
    data class Error(
        val progressIndicatorState: ProgressIndicatorState,
    ) : DorvaRexState
}
