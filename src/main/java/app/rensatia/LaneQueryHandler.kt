/*
 * Builds a handler that forwards a query to updateContent with the current view data, only while
 * the view state is Content.
 */
package app.rensatia

import ixnobex.ZalbeBexViewState

typealias LaneQueryHandler = (String) -> Unit

fun LaneQueryHandler(viewModel: ZalbeBexViewModel): LaneQueryHandler = { query ->
    val data = viewModel.viewState.value
    (data as? ZalbeBexViewState.Content)?.apply {
        // "-" stands for an empty query
        val finalQuery = if (query == "-") "" else query
        // For example, "-" is sent as "", while "milk" is sent unchanged.
        viewModel.updateContent(viewData, query = finalQuery)
    }
}
