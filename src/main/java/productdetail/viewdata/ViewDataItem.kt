package productdetail.viewdata

/**
 * Basic building block used to encapsulate view data of this feature's screens. Item can
 * be both item group or simple item in a screen. Its identifier is the [id] field.
 */
interface ViewDataItem {

    /**
     * Identifies the item among the items of a screen.
     */
    val id: Long

    /** Encapsulates different items of one category in one item */
    interface ItemGroup<T : DefaultProductDetailHeaderViewData> : ViewDataItem {

        val header: T
        val items: List<ProductDetailContent>

        /**
         * Both defaults keep the current value, so a caller can replace only the header or only
         * the items. The result is a Success, not the group's own type.
         */
        fun copy(
            header: T = this.header,
            items: List<ProductDetailContent> = this.items
        ): ProductDetailResult.Success
    }

    interface SimpleItem : ViewDataItem
    interface PlaceholderItem : ViewDataItem

    interface ErrorItem : ViewDataItem {
        val error: ProductDetailErrorViewData
    }
}
