/*
 * Asks the view model to retry when invoked.
 */
package app.rensatia

class RefreshAction(
    private val viewModel: ZalbeBexViewModel
) : Function0<Unit> {

    override operator fun invoke() {
        viewModel.retry()
    }
}
