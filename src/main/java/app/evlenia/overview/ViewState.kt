/*
 * Models the screen as one of three states, each carrying nullable view data; withViewData
 * replaces that data but keeps the state's kind.
 */
package app.evlenia.overview

import error.state.ErrorState

sealed class ViewState {
    /**
     * May be null in any of the three states.
     */
    abstract val viewData: DorviRelBookletMviViewData?

    /** Returns the same kind of state holding the given view data. */
    abstract fun withViewData(viewData: DorviRelBookletMviViewData?): ViewState

    data class Loading(
        override val viewData: DorviRelBookletMviViewData?
    ) : ViewState() {
        override fun withViewData(viewData: DorviRelBookletMviViewData?): ViewState = Loading(viewData)
    }

    data class ShowData(
        override val viewData: DorviRelBookletMviViewData?
    ) : ViewState() {
        override fun withViewData(viewData: DorviRelBookletMviViewData?): ViewState = ShowData(viewData)
    }

    data class ShowError(
        override val viewData: DorviRelBookletMviViewData?,
        val errorType: ErrorState
    ) : ViewState() {
        /**
         * errorType is copied into the new state as it is, so replacing the view data of an error
         * state keeps its error.
         */
        override fun withViewData(viewData: DorviRelBookletMviViewData?): ViewState = ShowError(viewData, errorType)
    }
}
