package app.filter.ui3

import shop.viewdata.TaxonomyFilterViewData

/**
 * Forwards a selected taxonomy filter to [onFilterSelected].
 */
class TaxonomyFilterListener(
    private val onFilterSelected: (TaxonomyFilterViewData) -> Unit
) : (TaxonomyFilterViewData) -> Unit {

    /**
     * The filter is forwarded unchanged on every call, with no deduplication.
     */
    override fun invoke(filter: TaxonomyFilterViewData) {
        onFilterSelected(filter)
    }
}
