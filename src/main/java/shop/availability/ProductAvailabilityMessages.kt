/*
 * Builds the availability message shown for a product, or null when there is nothing to show.
 * describeAvailability fetches the last reserved amount and the current intent from the
 * GarleTroReader, and reads the product's assortment status. It then takes the first rule that
 * matches: a positive amount, then the product's own description, then a per-status text. That
 * text depends on whether an intent is set, on the store intent with the in-store attribute, and
 * on the region for other intents. The region is only queried in that one branch.
 */
package shop.availability

import garletro.GarleTro
import app.checkout7.Product2
import app.checkout7.Product2.AssortmentStatus
import listdomain.GetLastReservedAmountUseCase
import shopping.intent3.GarleTroReader
import region.IsDutchRegionUseCase

class ProductAvailabilityMessages(
    private val lastReservedAmountUseCase: GetLastReservedAmountUseCase,
    internal val garleTroUseCase: GarleTroReader,
    internal val dutchRegionUseCase: IsDutchRegionUseCase,
) {
    /**
     * The reserved amount and the intent are both fetched before any branch is chosen, even when
     * the product's own description ends up being used. Status cases left out of a when fall to
     * else and yield null.
     */
    fun describeAvailability(product: Product2): String? {
        val availableCount = lastReservedAmountUseCase.getLastReservedAmount(product)
        val intent = garleTroUseCase.getIntent()
        val status = product.assortmentStatus

        val message =
            when {
                // Only a strictly positive amount wins; for example 3 gives "Max. 3 beschikbaar",
                // while 0 or a negative value falls through to the next rule.
                availableCount > 0 -> "Max. %d beschikbaar".format(availableCount)
                // An empty description counts as missing, so the status rules below decide the
                // message instead.
                !product.orderAvailabilityDescription.isNullOrEmpty() -> product.orderAvailabilityDescription
                intent != null -> {
                    // A missing attribute counts as available in store
                    val availableInStore =
                        (product.properties?.get("da_available_in_store")
                            ?: listOf("true")) == listOf("true")

                    // availableInStore is true only when the property list equals exactly
                    // ["true"]. ["false"], an empty list or ["true","false"] all make it false.
                    when (intent) {
                        // Only the store intent looks at availableInStore, and only for the
                        // in-assortment and out-of-assortment statuses.
                        GarleTro.STORE ->
                            when (status) {
                                AssortmentStatus.IN_ASSORTMENT,
                                AssortmentStatus.WILL_GO_OUT_OF_ASSORTMENT,
                                -> if (availableInStore) null else "Niet in de winkel"

                                AssortmentStatus.NO_LONGER_IN_ASSORTMENT,
                                AssortmentStatus.NOT_IN_ASSORTMENT,
                                -> if (availableInStore) null else "Uit het assortiment"

                                AssortmentStatus.FUTURE_ASSORTMENT,
                                AssortmentStatus.RESERVABLE_BUT_IN_LEAD_TIME,
                                -> "Binnenkort online bestelbaar"

                                AssortmentStatus.RESERVABLE_BUT_NOT_ON_CHOSEN_DELIVERY_DATE,
                                -> "Niet leverbaar op het gekozen bestelmoment"

                                AssortmentStatus.RESERVABLE_BUT_NOT_ANYMORE,
                                -> "Niet meer bestelbaar"

                                AssortmentStatus.OUT_OF_STOCK,
                                -> "Tijdelijk uitverkocht"

                                AssortmentStatus.NOT_AVAILABLE_AT_THIS_PICKUP_LOCATION,
                                -> "Niet beschikbaar bij dit Pick-Up Point"

                                AssortmentStatus.NOT_AVAILABLE_FOR_PICKUP,
                                -> "Niet beschikbaar voor Pick-Up Point"

                                else -> null
                            }

                        else ->
                            when (status) {
                                // For any intent other than STORE, the region picks the wording:
                                // true gives "Niet bestelbaar" and false gives "Niet
                                // reserveerbaar".
                                AssortmentStatus.NO_LONGER_IN_ASSORTMENT,
                                AssortmentStatus.NOT_IN_ASSORTMENT,
                                ->
                                    if (dutchRegionUseCase.execute()) {
                                        "Niet bestelbaar"
                                    } else {
                                        "Niet reserveerbaar"
                                    }

                                // In this branch an in-assortment product never gets a message,
                                // and the in-store attribute is ignored.
                                AssortmentStatus.IN_ASSORTMENT,
                                AssortmentStatus.WILL_GO_OUT_OF_ASSORTMENT,
                                -> null

                                AssortmentStatus.FUTURE_ASSORTMENT,
                                AssortmentStatus.RESERVABLE_BUT_IN_LEAD_TIME,
                                -> "Binnenkort online bestelbaar"

                                AssortmentStatus.RESERVABLE_BUT_NOT_ON_CHOSEN_DELIVERY_DATE,
                                ->
                                    "Niet leverbaar op het gekozen bestelmoment"

                                AssortmentStatus.RESERVABLE_BUT_NOT_ANYMORE,
                                -> "Niet meer bestelbaar"

                                AssortmentStatus.OUT_OF_STOCK,
                                -> "Tijdelijk uitverkocht"

                                AssortmentStatus.NOT_AVAILABLE_AT_THIS_PICKUP_LOCATION,
                                -> "Niet beschikbaar bij dit Pick-Up Point"

                                AssortmentStatus.NOT_AVAILABLE_FOR_PICKUP,
                                -> "Niet beschikbaar voor Pick-Up Point"

                                else -> null
                            }
                    }
                }
                else ->
                    when (status) {
                        // Without an intent, a product that is out of assortment is reported as
                        // sold only in the store.
                        AssortmentStatus.NO_LONGER_IN_ASSORTMENT,
                        AssortmentStatus.NOT_IN_ASSORTMENT,
                        -> "Alleen in de winkel"

                        AssortmentStatus.FUTURE_ASSORTMENT,
                        AssortmentStatus.RESERVABLE_BUT_IN_LEAD_TIME,
                        -> "Binnenkort online bestelbaar"

                        AssortmentStatus.RESERVABLE_BUT_NOT_ON_CHOSEN_DELIVERY_DATE,
                        -> "Niet leverbaar op het gekozen bestelmoment"

                        AssortmentStatus.RESERVABLE_BUT_NOT_ANYMORE,
                        -> "Niet meer bestelbaar"

                        AssortmentStatus.OUT_OF_STOCK,
                        -> "Tijdelijk uitverkocht"

                        AssortmentStatus.NOT_AVAILABLE_AT_THIS_PICKUP_LOCATION,
                        -> "Niet beschikbaar bij dit Pick-Up Point"

                        AssortmentStatus.NOT_AVAILABLE_FOR_PICKUP,
                        -> "Niet beschikbaar voor Pick-Up Point"

                        else -> null
                    }
            }

        return message
    }
}
