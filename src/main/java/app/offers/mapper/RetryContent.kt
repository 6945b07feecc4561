/*
 * Draws the top bar's back button, with a DialogTitleLambda bound to the view model as its click
 * handler.
 */
package app.offers.mapper

import components.BackButton
import Xr.ScratchedOfferSegmentViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class RetryContent(private val viewModel: ScratchedOfferSegmentViewModel) {
    @Composable
    operator fun invoke() {
        BackButton(
            onClick = remember(viewModel) {
                DialogTitleLambda(
                    viewModel = viewModel
                )
            }
        )
    }
}
