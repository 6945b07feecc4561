/*
 * Wraps ErrorMapper.map as a file-private function value that turns a Throwable into a
 * ProgressIndicatorState.
 */
package app.bonus4

import errors.ErrorMapper
import evteTro.presenter.ProgressIndicatorState

private object ProgressIndicatorStateFunction: (Throwable) -> ProgressIndicatorState {
    override fun invoke(t: Throwable): ProgressIndicatorState =
        ErrorMapper.map(t)
}
