/*
 * Casts a view item to a header item group, or returns null; because of erasure, any item group
 * passes the check.
 */
package app.product.details

import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.ViewDataItem

fun ViewDataItem.asLoaded(): ViewDataItem.ItemGroup<DefaultProductDetailHeaderViewData>? {
    return this as? ViewDataItem.ItemGroup<DefaultProductDetailHeaderViewData>
}
