/*
 * Turns off the view model's loading flag when invoked.
 */
package app.rensatia

class DismissFormAction(
    private val viewModel: ZalbeBexViewModel
) : Function0<Unit> {

    override operator fun invoke() {
        viewModel.setLoading(boolean = false)
    }
}
