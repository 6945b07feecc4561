package app.offers.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.compose.content.AppieSection
import app.label.text.ResourceString
import app.ui.theme3.ThemeLocals
import evteTro.presenter.ProgressIndicatorState

/**
 * Renders the initial paging error through AppieSection, keeping the body text and retry action
 * fixed at construction.
 */
class PagingErrorContent(
    private val errorBody: ResourceString,
    private val onRetryClicked: () -> Unit,
) : ComposableLambda by errorContentLambda(errorBody, onRetryClicked) {

    // Both parameters are unused; the retry action is the one given to the constructor.
    @Composable
    operator fun invoke(state: ProgressIndicatorState, onRetry: () -> Unit) {

        val dimens = ThemeLocals.dimens.current
        val bottomPadding = dimens.bottomPadding

        // Bottom padding comes from the theme, so the error section lines up with the other screen
        // content.
        val modifier = Modifier.padding(
            start = dimens.horizontalPadding,
            end = dimens.horizontalPadding,
            bottom = bottomPadding,
        )

        AppieSection(
            modifier = modifier,
            onRetryClicked = onRetryClicked,
            errorBody = errorBody
        )
    }
}

/** The composable lambda the paging list calls with the error's state and retry: the [PagingErrorContent] section. */
@Suppress("UNCHECKED_CAST")
private fun errorContentLambda(errorBody: ResourceString, onRetryClicked: () -> Unit): ComposableLambda =
    // The compiler makes a composable lambda outside a composition a ComposableLambda instance.
    @Composable { state: ProgressIndicatorState, onRetry: () -> Unit ->
        PagingErrorContent(errorBody, onRetryClicked)(state, onRetry)
    } as ComposableLambda
