package ordertypes

import fulfillment.FulfillmentType

/** The order types in the order the check-in onboarding shows their pages. */
object OrderTypes {

    private val pages = listOf(FulfillmentType.HOME_DELIVERY, FulfillmentType.PICKUP)

    fun fromPosition(position: Int): FulfillmentType = pages[position]
}
