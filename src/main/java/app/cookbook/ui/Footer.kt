/*
 * Renders the footer under a paged recipe list from a LoadingItem. PagingFooter picks by loading
 * state: a load-more block with a loaded-of-total count and a button, or an error row. Every other
 * state leaves only the empty centered column.
 */
package app.cookbook.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.PrimaryButton
import app.ui.theme3.ThemeLocals
import loading.LoadingItem
import loading.LoadingState

@Composable
@Suppress("LongMethod")
fun ErrorFooter() {
    // Both texts get weight 1f, so the title and the description split the row width evenly, with
    // the description aligned to the end.
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.cookbook_footer_error_title),
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(ThemeLocals.spacings.current.defaultPadding()),
            style = ThemeLocals.typography.current.headlineLarge()
        )

        Text(
            text = stringResource(R.string.cookbook_footer_error_description),
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(ThemeLocals.spacings.current.defaultPadding()),
            color = ThemeLocals.colors.current.secondaryColor(),
            textAlign = TextAlign.End,
            style = ThemeLocals.typography.current.bodySmall()
        )
    }
}

@Composable
@Suppress("LongMethod")
fun LoadMoreFooter(viewData: LoadingItem, onLoadMoreClicked: () -> Unit) {
    // The count line appears only when loadMoreViewData is present. It formats loadedItemsNumber
    // and then totalItemsNumber into the string, for example 20 and 84. Its padding has no bottom
    // side, so it sits right above the button.
    viewData.loadMoreViewData?.let {
        Text(
            text = stringResource(
                R.string.cookbook_footer_load_more_result,
                it.loadedItemsNumber,
                it.totalItemsNumber
            ),
            modifier = Modifier.padding(
                start = ThemeLocals.spacings.current.defaultPadding(),
                top = ThemeLocals.spacings.current.defaultPadding(),
                end = ThemeLocals.spacings.current.defaultPadding()
            )
        )
    }
    // The button is shown whatever loadMoreViewData holds, and its label comes from the shared
    // PrimaryButtonLambdas instance.
    PrimaryButton(
        onClick = onLoadMoreClicked,
        modifier = Modifier.padding(top = ThemeLocals.spacings.current.defaultPadding()),
        content = PrimaryButtonLambdas.primaryButtonLambda
    )
}

@Composable
fun PagingFooter(
    viewData: LoadingItem,
    modifier: Modifier,
    onLoadMoreClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Only LOAD_MORE and ERROR draw anything, and the modifier still applies to the column in
        // every state.
        when (viewData.loadingState) {
            LoadingState.LOAD_MORE -> LoadMoreFooter(viewData, onLoadMoreClicked)
            LoadingState.ERROR -> ErrorFooter()
            else -> Unit
        }
    }
}
