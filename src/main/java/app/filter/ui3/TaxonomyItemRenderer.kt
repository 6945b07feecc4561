package app.filter.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import shop.viewdata.TaxonomyFilterViewData

/**
 * Called from a LazyRow item lambda, so each index must be within the list it holds. (Not a
 * composable function type itself: the Compose compiler changes invoke's signature.)
 */
class TaxonomyItemRenderer(
    private val taxonomies: List<TaxonomyFilterViewData>,
    private val onClick: (TaxonomyFilterViewData) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope, index: Int) {
        val taxonomy = taxonomies[index]
        // Re-created only when the click callback changes, so the chip keeps the same lambda
        // across recompositions.
        val onChipClick = remember(onClick) {
            { chip: TaxonomyFilterViewData -> onClick(chip) }
        }
        TaxonomyChip(
            taxonomy = taxonomy,
            onClick = onChipClick
        )
    }
}
