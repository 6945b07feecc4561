/*
 * Shows a BottomSheet clipped to its bounds. It is fed by the fragment's view model state,
 * collected as Compose state, and it sends its messages to the fragment's handleMessage.
 */
package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.message.BottomSheet
import modifier.ClipModifier

class ProductDetailsTopBarContent(
    private val fragment: ProductDetailFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BottomSheet(
            modifier = ClipModifier.clipToBounds(ClipModifier.clipBounds(Modifier)),
            state = fragment.viewModel.state
                .collectAsState(),
            messageHandler = remember(fragment) { fragment::handleMessage }
        )
    }
}
