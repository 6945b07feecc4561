/*
 * Adds one TaxonomyItem per view data to a lazy list scope, passing each item's click straight to
 * onItemClick.
 */
package app.filter.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import shop.viewdata.TaxonomyFilterViewData

/**
 * Fills a lazy row with one [TaxonomyItem] per taxonomy.
 */
class TaxonomyRowBuilder(
    private val items: List<TaxonomyFilterViewData>,
    private val onItemClick: (TaxonomyFilterViewData) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Items are keyed by id, so ids must be unique in the list; lazy lists reject duplicate
        // keys.
        scope.items(
            items,
            key = { item -> item.id }
        ) { item ->
            TaxonomyItem(
                viewData = item,
                onTaxonomyClicked = onItemClick
            )
        }
    }
}
