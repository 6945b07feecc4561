/*
 * A suspending function value that hands each TalmeVioState to the tab presenter's
 * updateViewModel.
 */
package bonus.overview

class ArticleContent(
    private val viewModel: TalmeVioTabPresenter,
) : suspend (TalmeVioState) -> Unit {
    override suspend fun invoke(state: TalmeVioState) {
        viewModel.updateViewModel(state)
    }
}
