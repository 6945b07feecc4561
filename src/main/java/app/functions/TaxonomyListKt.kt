/*
 * Adds the lazy-list rows for a taxonomy screen from its state: one loading row, one error row
 * with retry, or an optional header followed by taxonomy entries laid out by addItems. A given
 * taxonomy width switches loading and error to compact fixed-width variants. Clicks go back
 * through the callbacks.
 */
package app.functions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.design.utils.addItems
import app.design.utils.resources
import app.previouslybought.ShelfPreviouslyBoughtHeader
import app.receipt.ui.ViewDataItem
import taxonomy.items.ShelfItemModel
import dorvarex.DorvaRexState
import app.ui.components.ErrorStateContent
import app.ui.components.LoadingContent
import app.ui.components.LoadingPlaceholder
import app.ui.components.ProgressIndicator
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.headerPadding

/**
 * columns, shadowMargin and startMargin go unchanged to addItems; taxonomyWidth only chooses
 * between compact and full-size loading and error rows.
 */
fun LazyListScope.taxonomyItems(
    taxonomyListViewData: DorvaRexState,
    columns: Int,
    taxonomyWidth: Dp?,
    shadowMargin: Float,
    startMargin: Float,
    onPreviouslyBoughtSelected: (String) -> Unit,
    onTaxonomySelected: (index: Int, ShelfItemModel.TaxonomyItem) -> Unit,
    onRetryClicked: () -> Unit,
) {
    // Loading and Error each add exactly one item; Success adds the header row, if any, plus the
    // entries.
    when (taxonomyListViewData) {
        is DorvaRexState.Loading -> {
            item {
                // A non-null width sizes the placeholder to that width; null falls back to the
                // full loading content.
                if (taxonomyWidth != null) {
                    LoadingPlaceholder(
                        modifier = Modifier.width(taxonomyWidth).fillMaxWidth(1f),
                    )
                } else {
                    LoadingContent()
                }
            }
        }
        is DorvaRexState.Success -> {
            // The header row is added only when the state carries a header, so a null header adds
            // no row.
            taxonomyListViewData.header?.let {
                item {
                    TaxonomyHeader(
                        modifier = Modifier.padding(headerPadding()),
                        title = it,
                    )
                }
            }

            // Each entry is either a tappable taxonomy cell reported with its index, or a
            // previously-bought header whose text is resolved here and whose selection goes to
            // onPreviouslyBoughtSelected.
            addItems(
                itemsList = taxonomyListViewData.taxonomies,
                columnSize = columns,
                shadowMargin = shadowMargin,
                startMargin = startMargin,
            ) { taxonomyIndex, taxonomyItem ->
                when (taxonomyItem) {
                    is ShelfItemModel.TaxonomyItem -> {
                        ViewDataItem(
                            item = taxonomyItem,
                            modifier = Modifier.fillMaxWidth(),
                            onDataItemClicked = {
                                onTaxonomySelected(taxonomyIndex, taxonomyItem)
                            },
                        )
                    }

                    is ShelfItemModel.TaxonomyHeaderItem -> ShelfPreviouslyBoughtHeader(
                        previouslyBoughtHeader = taxonomyItem.headerText.resolve(resources()),
                        state = taxonomyItem.state,
                        onPreviouslyBoughtSelected = onPreviouslyBoughtSelected,
                    )
                }
            }
        }
        is DorvaRexState.Error -> {
            item {
                // Same width rule as loading: a width gives a padded fixed-width indicator,
                // otherwise the full error content; both retry through onRetryClicked.
                if (taxonomyWidth != null) {
                    ProgressIndicator(
                        modifier = Modifier
                            .padding(vertical = ThemeLocals.spacings.current.gutter)
                            .width(taxonomyWidth)
                            .fillMaxWidth(1f),
                        state = taxonomyListViewData.progressIndicatorState,
                        retryListener = onRetryClicked,
                    )
                } else {
                    ErrorStateContent(
                        state = taxonomyListViewData.progressIndicatorState,
                        retryListener = onRetryClicked,
                    )
                }
            }
        }
    }
}
