/*
 * Builds the top bar as a TitledContent titled with ContentHolder.emptyStateContent, with
 * RetryContent's back button in its header extras slot.
 */
package app.offers.mapper

import app.ui.components.TitledContent
import Xr.ScratchedOfferSegmentViewModel
import androidx.compose.runtime.Composable

class ScaffoldContent(private val viewModel: ScratchedOfferSegmentViewModel) {
    @Composable
    operator fun invoke() {
        val adapterCompose = RetryContent(viewModel)
        TitledContent(
            title = ContentHolder.emptyStateContent,
            headerExtras = { adapterCompose() },
        )
    }
}
