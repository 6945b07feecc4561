package app.evlenia.overview

import error.state.ErrorState

sealed class ViewState {
    /**
     * Nullable, so every state, including Loading and ShowError, may carry no data.
     */
    abstract val viewData: DorviRelBookletViewData?

    /** Returns the same kind of state holding the given view data. */
    abstract fun withViewData(viewData: DorviRelBookletViewData?): ViewState

    data class Loading(
        override val viewData: DorviRelBookletViewData?
    ) : ViewState() {
        /**
         * Keeps the Loading kind while swapping data, so a data update never changes the screen
         * state.
         */
        override fun withViewData(viewData: DorviRelBookletViewData?): ViewState = Loading(viewData)
    }

    data class ShowData(
        override val viewData: DorviRelBookletViewData?
    ) : ViewState() {
        override fun withViewData(viewData: DorviRelBookletViewData?): ViewState = ShowData(viewData)
    }

    data class ShowError(
        override val viewData: DorviRelBookletViewData?,
        val errorType: ErrorState
    ) : ViewState() {
        /**
         * The error type is carried over unchanged; only the view data is replaced.
         */
        override fun withViewData(viewData: DorviRelBookletViewData?): ViewState = ShowError(viewData, errorType)
    }
}
