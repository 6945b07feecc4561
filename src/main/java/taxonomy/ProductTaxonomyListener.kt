package taxonomy

import taxonomy.items.ShelfItemModel

/** The taxonomy list's interactions: retry after a failed load, the title entry, a taxonomy's click. */
interface ProductTaxonomyListener {
    fun onRetry()

    fun onTitleChanged(title: String)

    fun onProductClicked(i: Int, taxonomyProduct: ShelfItemModel.TaxonomyItem)
}
