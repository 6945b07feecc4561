/*
 * Renders StampsScreen with the fragment's view model and a back action, remembered per fragment
 * instance, that dismisses the fragment.
 */
package app.evlenia.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.renderers.FragmentDismissAction

internal class OverviewContentFunction(private val instance: DorviRelOverviewFragment) {
    @Composable
    fun Content() {
        val viewModel = instance.viewModel
        val onBack = remember(instance) { FragmentDismissAction(instance) }
        StampsScreen(viewModel = viewModel, onBack = { onBack.invoke() })
    }
}
