package app.pelnetro.ui

import app.ui.list.ListViewModel

/**
 * Passes a failure on to the list view model
 * */
internal class OnRetryReference(private val viewModel: Any) : (Throwable) -> Unit {
    /**
     * Throws ClassCastException unless viewModel is a ListViewModel.
     */
    override fun invoke(throwable: Throwable) {
        (viewModel as ListViewModel).cancelFailedRetryListener(throwable)
    }
}
