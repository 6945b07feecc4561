/*
 * Acts as a composable lambda taking PaddingValues. It renders HelpContent at full size for a
 * ContentState and forwards the item and CMS click callbacks unchanged.
 */
package app.help

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import checkout.orderoverview.faq.FaqSection
import content.view.FaqViewState

@Suppress("CompositionLocalColorsIssue")
class ScreenContentLambda(
    private val state: FaqViewState,
    private val onItemClick: (FaqSection) -> Unit,
    private val onCmsClick: (slug: String, isLocal: Boolean) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        val modifier = Modifier
            .fillMaxSize()

        // The cast throws ClassCastException if the stored state is any other FaqViewState
        // subtype.
        HelpContent(
            modifier = modifier,
            state = state as FaqViewState.ContentState,
            onItemClick = onItemClick,
            onCmsClick = onCmsClick
        )
    }
}
