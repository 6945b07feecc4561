/*
 * Renders a CloseButton whose click calls the view model's onCloseClicked handler directly.
 */
package app.compose.lambda

import androidx.compose.runtime.Composable
import nl.ah.appie.merge.order.MergeOrderViewModel

internal class CloseButtonBinder(private val viewModel: MergeOrderViewModel) {
    @Composable
    operator fun invoke() {
        CloseButton(onClick = viewModel::onCloseClicked)
    }
}
