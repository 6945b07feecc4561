package app.dialog.viewmodel

internal class HandlePostDataCoroutine(val viewModel: MainFormDialogViewModel,
                                       val index: Int) {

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
