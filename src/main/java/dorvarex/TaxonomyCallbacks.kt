/*
 * Declares the callbacks a taxonomy screen raises for going back, search queries and item
 * selection.
 */
package dorvarex

import taxonomy.items.ShelfItemModel

interface TaxonomyCallbacks {
    fun onBack()
    fun onSearchQuery(query: String)
    fun onItemSelected(position: Int, taxonomyItem: ShelfItemModel.TaxonomyItem)
}
