/*
 * Acts as a composable lambda that shows TitledContent with an empty title and with content from
 * dividedContent, using a DctState's divider type and the two slots.
 */
package app.help

import androidx.compose.runtime.Composable
import app.ui.components.TitledContent
import content.view.FaqViewState

class TitleContentLambda(
    private val state: FaqViewState,
    private val leadingContent: @Composable () -> Unit,
    private val trailingContent: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TitledContent(
            title = {},
            content = dividedContent(
                (state as FaqViewState.DctState).dividerType,
                leadingContent,
                trailingContent
            ),
            variant = 0
        )
    }
}
