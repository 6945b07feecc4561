/*
 * Returns the redeemed-list item at the index, or null when the index is out of range.
 */
package belvatra

class SecondaryItemLookup(private val f: ScratchDetailsFragment) : (Int, Any) -> Any? {
    override fun invoke(idx: Int, pageInfo: Any): Any? {
        return f.viewModel.redeemedListPresenter.items.getOrNull(idx)
    }
}
