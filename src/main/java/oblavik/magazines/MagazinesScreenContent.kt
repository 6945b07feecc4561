package oblavik.magazines

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// Back button that asks the view model to close the screen.
internal class MagazinesScreenContent(private val viewModel: OblavikMagazinesViewModel) {

    @Composable
    operator fun invoke() {
        // The button's click is passed straight to the view model, so closing goes through the
        // same navigation stream as other destinations.
        IconButton(
            onClick = viewModel::onBackPressed,
            content = OblavikComposables.emptyStateContent,
        )
    }
}
