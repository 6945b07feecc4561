package checkindata

import fulfillment.FulfillmentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The member's choices of the check-in: the order type picked in its onboarding. */
class CheckInRepository {

    private val chosenOrderType = MutableStateFlow<FulfillmentType?>(null)
    val orderType: StateFlow<FulfillmentType?> = chosenOrderType

    fun chooseOrderType(orderType: FulfillmentType) {
        chosenOrderType.value = orderType
    }

    companion object {
        /** The app's one check-in repository. */
        val instance: CheckInRepository by lazy { CheckInRepository() }
    }
}
