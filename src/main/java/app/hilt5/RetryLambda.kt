/*
 * Re-runs member validation on every call; the ProgressIndicatorState passed in is ignored.
 */
package app.hilt5

import evteTro.presenter.ProgressIndicatorState

class RetryLambda(
    private val context: MemberErrorFixerFragment,
) : (ProgressIndicatorState) -> Unit {
    override fun invoke(p1: ProgressIndicatorState) {
        context.viewModel.refreshValidation()
    }
}
