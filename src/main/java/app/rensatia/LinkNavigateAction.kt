/*
 * Opens the given column key as a link through the view model.
 */
package app.rensatia

class LinkNavigateAction(
    private val viewModel: ZalbeBexViewModel
) : Function1<String, Unit> {

    override operator fun invoke(columnKey: String) = viewModel.openLink(columnKey)
}
