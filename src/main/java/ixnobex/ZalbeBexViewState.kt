/*
 * Screen state: loading, an error carrying progress indicator state, or content wrapping the full
 * ZalbeBexViewData.
 */
package ixnobex

import evteTro.presenter.ProgressIndicatorState

sealed class ZalbeBexViewState {
    data object Loading : ZalbeBexViewState()
    data class Error(val state: ProgressIndicatorState) : ZalbeBexViewState()
    data class Content(val viewData: ZalbeBexViewData) : ZalbeBexViewState()
}
