package app.evlenia.overview

import evteTro.presenter.ProgressIndicatorState

/** The booklet purchase screen's state; every state may carry the last shown data. */
sealed class BookletViewState {
    abstract val viewData: DorviRelBookletViewData?

    data object Loading : BookletViewState() {
        override val viewData: DorviRelBookletViewData? = null
    }

    data class ShowData(override val viewData: DorviRelBookletViewData) : BookletViewState()

    data class Error(
        val error: ErrorInfo,
        override val viewData: DorviRelBookletViewData? = null,
    ) : BookletViewState()

    /** The error's kind as the progress indicator shows it. */
    data class ErrorInfo(val data: ProgressIndicatorState)
}
