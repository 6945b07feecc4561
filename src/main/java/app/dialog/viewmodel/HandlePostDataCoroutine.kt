package app.dialog.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class HandlePostDataCoroutine(val viewModel: MainFormDialogViewModel,
                                       val index: Int) : suspend (CoroutineScope) -> Unit {

    /** The same job, for callers that name the page first. */
    constructor(index: Int, viewModel: MainFormDialogViewModel) : this(viewModel, index)

    /** Runs the job as a coroutine's block. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The last page is posted through postLastPage; other pages are posted and then advanced.
        val lastPage = viewModel.isLastPage()

        if (lastPage) viewModel.postLastPage(index)
        else {
            viewModel.postPage(index)
            viewModel.executeNextPageLogic()
        }
    }

}
