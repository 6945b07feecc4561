/*
 * Wraps a FaqViewState in a composable lambda object. When invoked, it shows TitledContent with an
 * empty title and with content that dividedContent builds from the state's divider type and the
 * leading and trailing slots.
 */
package app.help

import androidx.compose.runtime.Composable
import app.ui.components.TitledContent
import content.view.FaqViewState

@Suppress("CompositionLocalColorsIssue")
class PageContentLambda(
    private val state: FaqViewState,
    private val leadingContent: @Composable () -> Unit,
    private val trailingContent: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The stored state must be a ContentState; any other subtype makes the cast throw
        // ClassCastException during composition.
        TitledContent(
            title = {},
            content = dividedContent(
                (state as FaqViewState.ContentState).dividerType,
                leadingContent,
                trailingContent
            ),
            variant = 0
        )
    }
}
