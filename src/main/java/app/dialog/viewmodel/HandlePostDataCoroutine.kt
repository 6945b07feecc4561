package app.dialog.viewmodel

internal class HandlePostDataCoroutine(val viewModel: MainFormDialogViewModel,
                                       val index: Int) {

    suspend operator fun invoke() {
        // The last page is posted through finishPosting; other pages are posted and then advanced.
        val lastPage = viewModel.isLastPage()

        if (lastPage) viewModel.finishPosting(index)
        else {
            viewModel.postPage(index)
            viewModel.goToNextPage()
        }
    }

}
