/*
 * Callback that ignores the progress state it gets; each call schedules another receipt load on
 * the fragment's view model.
 */
package telnorel

import evteTro.presenter.ProgressIndicatorState

internal class ReceiptRefreshLambda(private val fragment: WelveNiaListFragment) : (ProgressIndicatorState) -> Unit {
    override fun invoke(p: ProgressIndicatorState) {
        fragment.viewModel.scheduleReceiptLoad()
    }
}
