/*
 * For each member emission, sets the view to Loading and calls loadPage; while already Loading,
 * the emission is ignored.
 */
package app.rensatia

import ixnobex.ZalbeBexViewState
import app.model3.Member2

class LoginStateResetObserver(private val viewModel: ZalbeBexViewModel) {
    suspend fun emit(it: Member2) {
        if (viewModel.mutableViewState.value != ZalbeBexViewState.Loading) {
            viewModel.mutableViewState.value = ZalbeBexViewState.Loading
            viewModel.loadPage()
        }
    }
}
