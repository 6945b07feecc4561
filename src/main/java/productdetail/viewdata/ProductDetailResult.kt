/*
 * Models the states of a product detail item (success, pending, error and loading), and each state
 * is also a ViewDataItem keyed by a Long id. Success exposes its header and content through the
 * ItemGroup contract, and the other states implement the simple, error and placeholder item
 * contracts.
 */
package productdetail.viewdata

sealed interface ProductDetailResult : ViewDataItem {

    data class Success(
        val webShopId: Long,
        val headerViewData: DefaultProductDetailHeaderViewData,
        val contentViewData: List<ProductDetailContent>
    ) : ProductDetailResult, ViewDataItem.ItemGroup<DefaultProductDetailHeaderViewData> {
        /**
         * The web shop id serves as the item id, so the item keeps the same identity across
         * copies.
         */
        override val id: Long
            get() = webShopId

        override val header: DefaultProductDetailHeaderViewData
            get() = headerViewData

        override val items: List<ProductDetailContent>
            get() = contentViewData

        // Same web shop id, new header and content
        override fun copy(
            header: DefaultProductDetailHeaderViewData,
            items: List<ProductDetailContent>
        ): Success {
            // The named arguments select the generated data class copy rather than this
            // two-argument override, so the call does not recurse. For example, copy(h, list)
            // keeps webShopId and replaces only the header and content.
            return copy(headerViewData = header, contentViewData = items)
        }

    }

    /**
     * Holds only an id, with no header or content yet.
     */
    class PendingResult(override val id: Long) : ViewDataItem.SimpleItem, ProductDetailResult

    class ErrorResult(
        override val id: Long,
        override val error: ProductDetailErrorViewData
    ) : ViewDataItem.ErrorItem, ProductDetailResult

    class LoadingResult(override val id: Long) : ViewDataItem.PlaceholderItem, ProductDetailResult
}
