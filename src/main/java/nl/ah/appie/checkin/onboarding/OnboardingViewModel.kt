/*
 * Passes the order type picked on an onboarding card to the check-in repository unchanged.
 */
package nl.ah.appie.checkin.onboarding

import androidx.lifecycle.ViewModel
import checkindata.CheckInRepository
import fulfillment.FulfillmentType

class OnboardingViewModel(private val checkInRepository: CheckInRepository) : ViewModel() {
    fun selectOrderType(orderType: FulfillmentType) {
        checkInRepository.chooseOrderType(orderType)
    }
}
