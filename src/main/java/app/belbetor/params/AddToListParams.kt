/*
 * Carries a product, a list name, optional analytics metadata, an optional quantity and an
 * optional variation group id as ProductCardMapperParams, with value equality written out by hand
 * so that two instances holding equal fields compare and hash alike.
 */
package app.belbetor.params

import app.filter.model.AnalyticsExtraMetaData
import app.checkout7.Product2
import productcard.ProductCardMapperParams

internal class AddToListParams(
    val product: Product2,
    val listName: String,
    val analyticsExtraMetaData: AnalyticsExtraMetaData?,
    val quantity: Int?,
    val consistentCallToActionVariationGroupId: Int?
) : ProductCardMapperParams {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddToListParams) return false
        if (product != other.product) return false
        if (listName != other.listName) return false
        if (analyticsExtraMetaData != other.analyticsExtraMetaData) return false
        if (quantity != other.quantity) return false
        return consistentCallToActionVariationGroupId == other.consistentCallToActionVariationGroupId
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + listName.hashCode()
        // A null field adds 0 to the hash, which matches equals treating two nulls as equal.
        result = 31 * result + (analyticsExtraMetaData?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (consistentCallToActionVariationGroupId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text starts with "Params", not the class name.
        return "Params(product=$product, listName=$listName, analyticsExtraMetaData=$analyticsExtraMetaData, quantity=$quantity, consistentCallToActionVariationGroupId=$consistentCallToActionVariationGroupId)"
    }
}
