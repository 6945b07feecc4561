/*
 * Shows a text line formatted from the loaded and total item counts and, below it, a primary
 * button that calls onLoadMoreClicked; it keeps no state of its own.
 */
package app.filter.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryButton as AppiePrimaryButton
import loading.LoadMoreViewData
import app.ui.theme3.LocalSpacing

@Composable
fun LoadMore(
    viewData: LoadMoreViewData,
    modifier: Modifier = Modifier,
    onLoadMoreClicked: () -> Unit
) {
    Column(modifier = modifier) {
        // The counts go to the string resource as format arguments, loaded first, then total.
        Text(text = stringResource(2131953018, viewData.loadedItemsNumber, viewData.totalItemsNumber))
        AppiePrimaryButton(
            onClick = onLoadMoreClicked,
            modifier = Modifier.padding(top = LocalSpacing.current.large),
        ) {
            Text(text = stringResource(2131953017))
        }
    }
}
