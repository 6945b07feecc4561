/*
 * Decides once, at construction, whether the membership screen opens with the error fixer or goes
 * straight to the receipt list, and exposes that choice as LiveData.
 */
package app.membership

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.hilt5.MemberValidator
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase

internal class WelveNiaOverviewViewModel(
    getMemberUseCase: GetMemberUseCase,
) : ViewModel() {

    val errors = MutableLiveData<MemberValidator?>()
    val destinations = SingleEventLiveData<Destination>()

    init {
        // An invalid member shows the error fixer, otherwise the receipt list opens
        with(MembershipTypeResolver) {
            when {
                // MembershipTypeResolver itself is the validator handed to the fixer.
                isValid(getMemberUseCase.getMemberState()).not() -> errors.value = MembershipTypeResolver

                else -> destinations.value = Destination.ReceiptListScreen
            }
        }
    }
}
