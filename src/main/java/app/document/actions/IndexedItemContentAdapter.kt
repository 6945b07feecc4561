/*
 * Builds the key-producing function for each list row by asking the delegate which content
 * function fits the item, then applying that function to the scope and the item. The index is
 * ignored.
 */
package app.document.actions

import kotlin.jvm.functions.Function3
import app.lazy.LazyItemKey
import app.lazy.LazyItemProviderScope
import app.productlist.ProductListItem

class IndexedItemContentAdapter(
    val delegate: ProductCardDelegate
) : Function3<LazyItemProviderScope, Int, ProductListItem, LazyItemKey> {

    override fun invoke(itemsIndexed: LazyItemProviderScope, index: Int, item: ProductListItem): LazyItemKey {
        return delegate.createItemContent(item).invoke(itemsIndexed, item)
    }
}
