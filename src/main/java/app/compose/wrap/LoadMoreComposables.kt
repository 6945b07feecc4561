/*
 * Renders the footer of a paged list. LoadMoreSection picks what to show from the loading state: a
 * load-more block, a generic error row, or an empty column for any other state. LoadMoreItem shows
 * an optional "loaded of total" text, then always shows a button that calls back. Spacing, colours
 * and text styles all come from the app's composition locals.
 */
package app.compose.wrap

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import loading.LoadingItem
import loading.LoadingState
import app.ui.components.PrimaryButton
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography as LocalTextStyles

@Composable
fun ErrorContent() {
    // The two texts share the row equally through weight(1f). The title sits at the start, and the
    // body is end-aligned in the secondary text colour.
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.sl_error_item_and_lazy_column_title_generic),
            modifier = Modifier.weight(1f).fillMaxWidth().padding(LocalDimens.current.spacing),
            style = LocalTextStyles.current.title,
        )
        Text(
            stringResource(R.string.sl_error_item_and_lazy_column_body_generic),
            modifier = Modifier.weight(1f).fillMaxWidth().padding(LocalDimens.current.spacing),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.End,
            style = LocalTextStyles.current.body,
        )
    }
}

@Composable
fun LoadMoreItem(
    viewData: LoadingItem,
    onLoadMoreClicked: () -> Unit,
) {
    val loadMoreViewData = viewData.loadMoreViewData
    // Without load-more data only the counter text is skipped; the button below is still shown.
    if (loadMoreViewData != null) {
        with(loadMoreViewData) {
            // The format arguments go in as loaded count then total count, so for 20 of 50 the
            // string receives 20 first and 50 second.
            Text(
                stringResource(
                    R.string.sl_load_more_item_body_generic,
                    loadedItemsNumber,
                    totalItemsNumber
                ),
                modifier = Modifier.padding(
                    start = LocalDimens.current.spacing,
                    top = LocalDimens.current.spacing,
                    end = LocalDimens.current.spacing,
                ),
            )
        }
    }

    PrimaryButton(
        onClick = onLoadMoreClicked,
        modifier = Modifier.padding(top = LocalDimens.current.spacing),
    ) {
        Text(stringResource(R.string.sl_list_item_general_type))
    }
}

@Composable
fun LoadMoreSection(
    viewData: LoadingItem,
    modifier: Modifier = Modifier,
    onLoadMoreClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Any state other than LOAD_MORE or ERROR leaves the centred column empty.
        when (viewData.loadingState) {
            LoadingState.LOAD_MORE -> LoadMoreItem(viewData, onLoadMoreClicked)
            LoadingState.ERROR -> ErrorContent()
            else -> {}
        }
    }
}
