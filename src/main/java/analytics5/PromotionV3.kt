package analytics5

/**
 * Promotion data attached to an analytics event. The two list positions are plain Ints with no
 * defaults, so every promotion must supply them.
 */
data class PromotionV3(
        /**
         * Unique id of the promotion
         */
        val id: String,

        /**
         * Name of the promotion
         */
        val name: String,

        /**
         * Position of the promotion
         */
        val position: String,

        /**
         * Unique id of the creative
         */
        val creativeId: String?,

        /**
         * URL of the creative
         */
        val creativeUrl: String?,

        /**
         * Position of the list on the page
         */
        val listPositionOnPage: Int,

        /**
         * Position within the list on page that contained the event
         */
        val positionInList: Int,

        /**
         * Name of the list where promotion was located
         */
        val listName: String?,

        /**
         * Type of the list where promotion is located
         */
        val listType: String?,

        /**
         * The line item id of the promotion
         */
        val lineItemId: String?,

        /**
         * Name of the type of promotion
         */
        val promotionType: String?
) {
    /**
     * Fields after creativeId are joined with no separator, so the output is meant for reading by
     * eye rather than parsing.
     */
    override fun toString(): String {
        return "PromotionV3(id=$id,name='$name',position=$position,creativeId=${creativeId}creativeURL=${creativeUrl}" +
                "listPositionOnPage=${listPositionOnPage}positionInList=${positionInList}listName=${listName}" +
                "listType=${listType}lineItemId=${lineItemId}type=$promotionType)"
    }
}
