/*
 * Data class carrying one product's analytics fields: identity, quantity, price, category,
 * discount, list position, stock and labelling. Nullable fields mark optional data, while the
 * lists are required but may be empty. Its toString replaces the data-class default with a fixed
 * single-line format.
 */
package nl.ah.ah_analytics

data class ProductV3(
    val id: String,
    val name: String,
    val quantity: Int,
    val price: Double,
    val type: AnalyticsMessages.ProductType,
    val mainCategory: String?,
    val subCategory: String?,
    val unitSize: String?,
    val brand: String?,
    val discount: Double?,
    val discountName: String?,
    val discountType: String?,
    val listPositionOnPage: Int?,
    val positionInList: Int?,
    val listName: String?,
    val inStock: Boolean,
    val features: List<String>,
    val label: String?,
    val propertyIcons: List<String>,
    val nutriScore: String?
) {
    /**
     * Only id, name and type are wrapped in single quotes. Null fields print as null, and lists
     * use their own toString, so features of a and b print as features=[a, b].
     */
    override fun toString(): String {
        return "ProductV3(id='$id',name='$name',quantity=$quantity,price=$price,type='$type'," +
            "mainCategory=$mainCategory,subCategory=$subCategory,unitSize=$unitSize,brand=$brand," +
            "discount=$discount,discountName=$discountName,discountType=$discountType," +
            "listPositionOnPage=$listPositionOnPage,positionInList=$positionInList,listName=$listName," +
            "inStock=$inStock,features=$features,label=$label,propertyIcons=$propertyIcons,nutriScore=$nutriScore)"
    }
}
