/*
 * Builds the text shown for a product's availability, plus a separate store-only promotion label.
 * getAvailabilityLabel checks its sources in a fixed order and returns the first that applies: a
 * positive last reserved amount, then the product's own non-empty unavailability description, then
 * a store-availability label when a shopping intent is known, and finally a fixed string for each
 * assortment status. create only delegates to it. Both methods read the current shopping intent
 * from the injected reader on every call, so the result can change between calls for the same
 * product.
 */
package productcard

import com.eldevex.albertheijn.R

import bonus6.AlvoVanModel
import listdomain.GetLastReservedAmountUseCase
import app.checkout7.Product2
import app.product.toAvailabilityLabel
import garletro.GarleTro
import shopping.intent3.GarleTroReader
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText

/**
 * Constructs strings that represent the availability of a [Product].
 */
class AvailabilityLabelFactory(
    val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    val getGarleTroUseCase: GarleTroReader
) {

    /**
     * Returns the "store only, online available" string only when the promotion is store-only and
     * the current intent is ECOM, and null otherwise.
     */
    fun getBonusLabel(alvoVanModel: AlvoVanModel): ResourceString? {
        val shouldShowBonusLabel = alvoVanModel.isStoreOnlyPromotion && getGarleTroUseCase.getIntent() == GarleTro.ECOM
        // takeIf/let only turns the boolean into either null or the resource string; the model's
        // contents do not appear in the result.
        return alvoVanModel
            .takeIf { shouldShowBonusLabel }
            ?.let { ResourceString(R.string.gotten_at_the_store_only_online_available, null) }
    }

    /** As [getAvailabilityLabel]. */
    fun create(product: Product2): UiText? = getAvailabilityLabel(product)

    @Suppress("ReturnCount")
    fun getAvailabilityLabel(product: Product2): UiText? {
        // show last reserved amount
        val quantityOnBasket = getLastReservedProductAmountUseCase.getLastReservedAmount(product)
        // The intent is read before the basket check but is only used in the final when.
        val garleTro = getGarleTroUseCase.getIntent()
        // Example: a last reserved amount of 2 gives x_on_basket formatted with [2]. An amount of
        // 0 or less falls through to the next source.
        if (quantityOnBasket > 0) {
            val formatArguments = arrayListOf(quantityOnBasket)
            return ResourceString(R.string.x_on_basket, formatArguments)
        }

        // An explicit description on the product wins over every intent- or status-based label. A
        // null or empty string is skipped.
        val unavailabilityText = product.orderAvailabilityDescription
        if (!unavailabilityText.isNullOrEmpty()) {
            return RawString(unavailabilityText)
        }

        return when {
            // the label depends on the store availability when a shopping intent is known
            garleTro != null -> product.toAvailabilityLabel(garleTro)
            // A null status gives no label. Statuses not listed below also give null through the
            // else branch.
            product.assortmentStatus != null -> when (product.assortmentStatus) {
                Product2.AssortmentStatus.FUTURE_ASSORTMENT ->
                    ResourceString(R.string.arriving_soon, null)
                Product2.AssortmentStatus.RESERVABLE_BUT_NOT_ON_CHOSEN_DELIVERY_DATE ->
                    ResourceString(R.string.not_on_chosen_date, null)
                Product2.AssortmentStatus.RESERVABLE_BUT_IN_LEAD_TIME ->
                    ResourceString(R.string.on_chosen_date_longer_delivery_duration, null)
                Product2.AssortmentStatus.RESERVABLE_BUT_NOT_ANYMORE ->
                    ResourceString(R.string.not_reservable_anymore, null)
                Product2.AssortmentStatus.OUT_OF_STOCK ->
                    ResourceString(R.string.out_of_stock, null)
                Product2.AssortmentStatus.NOT_AVAILABLE_AT_THIS_PICKUP_LOCATION ->
                    ResourceString(R.string.unavailable_at_pickup_location, null)
                Product2.AssortmentStatus.NOT_AVAILABLE_FOR_PICKUP ->
                    ResourceString(R.string.unavailable_for_promised_pickup_moment, null)
                Product2.AssortmentStatus.NO_LONGER_IN_ASSORTMENT ->
                    ResourceString(R.string.not_part_of_assortment, null)
                // NO_LONGER_IN_ASSORTMENT and NOT_IN_ASSORTMENT share the same string.
                Product2.AssortmentStatus.NOT_IN_ASSORTMENT ->
                    ResourceString(R.string.not_part_of_assortment, null)
                else ->
                    null
            }
            else -> null
        }
    }
}
