/*
 * Narrows the view model's events to web-link activations, dropping all other event types.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

fun WebLinkFilterFlow(
    viewModel: DorviRelOverviewMviViewModel
): Flow<StampsEvent.WebLinkActivated> {
    return viewModel.events
        .filterIsInstance<StampsEvent.WebLinkActivated>()
}
