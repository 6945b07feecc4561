/*
 * Holds checkout navigation state: a back stack of steps and one LiveData that emits the action
 * the screen should carry out. init picks the first step from saved-state arguments, member
 * updates can push a close action, and callers drive navigation through handleStep. Other results
 * are exposed as read-only Flows over private SingleLiveEventFlow holders.
 */
package app.checkout.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.member.holder.ObserveMemberUseCase
import app.models.DctEnrollmentResult
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.checkout.payment.IDealAuthorization
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import kotlinx.coroutines.flow.Flow

class CheckOutViewModel constructor(
    observeMemberUseCase: ObserveMemberUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Only steps opened with addToBackstack are stored. The entry below the top is the one
     * PreviousStep reopens.
     */
    private val backStack: ArrayList<CheckOutEvent> = ArrayList()

    /**
     * MediatorLiveData lets the member stream be attached as a source while handleStep also sets
     * values directly on the same holder.
     */
    private val stepLiveData: MediatorLiveData<CheckOutAction> = MediatorLiveData<CheckOutAction>()

    val step: LiveData<CheckOutAction>
        get() = stepLiveData

    private val mutableEnrollment: SingleLiveEventFlow<DctEnrollmentResult> = SingleLiveEventFlow<DctEnrollmentResult>()
    val enrollment: Flow<DctEnrollmentResult> = mutableEnrollment.asFlow()

    private val mutableSeldeNex: SingleLiveEventFlow<String> = SingleLiveEventFlow<String>()
    val seldeNex: Flow<String> = mutableSeldeNex.asFlow()

    var promoCode: String? = null

    internal val mutableError: SingleLiveEventFlow<IDealAuthorization> = SingleLiveEventFlow<IDealAuthorization>()
    val error: Flow<IDealAuthorization> = mutableError.asFlow()

    init {
        val dctEnrollmentResult = savedStateHandle.get<DctEnrollmentResult>("ARG_DCT_ENROLLMENT_RESULT")
        val isOrderOverviewDeeplink = savedStateHandle.get<Boolean>("ARG_IS_ORDER_OVERVIEW_DEEPLINK") ?: false

        // Member updates feed the same step LiveData (ActionCallback's kind 3, built in place): checkout closes
        // for a completed member.
        stepLiveData.addSource(observeMemberUseCase().asLiveData()) { member ->
            if (member.isLoggedOut()) stepLiveData.value = CheckOutAction.CloseCheckOut(false)
        }

        // The deeplink flag takes priority: if both arguments are present, the overview opens
        // without the enrollment result.
        if (isOrderOverviewDeeplink) {
            handleStep(CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(false, dctEnrollmentResult = null)))
        } else if (dctEnrollmentResult != null) {
            handleStep(CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(false, dctEnrollmentResult = dctEnrollmentResult)))
        } else {
            handleStep(CheckOutAction.OpenStep(CheckOutEvent.CompleteOrder))
        }
    }

    fun handleStep(action: CheckOutAction) {
        when (action) {
            is CheckOutAction.OpenStep -> {
                if (action.clearBackStack) {
                    backStack.clear()
                }
                if (action.addToBackstack) {
                    backStack.add(action.checkOutStep)
                }
                // The OpenStep itself is emitted, flags included, so observers receive exactly
                // what the caller passed.
                stepLiveData.value = action
            }
            is CheckOutAction.CloseCheckOut -> {
                stepLiveData.value = action
            }
            CheckOutAction.PreviousStep -> {
                // With zero or one entry there is nothing to return to, so checkout closes. For
                // example, the stack [A, B] drops B and reopens A, while [A] closes.
                if (backStack.size > 1) {
                    if (backStack.isNotEmpty()) {
                        backStack.removeAt(backStack.lastIndex)
                    }
                    stepLiveData.value = CheckOutAction.OpenStep(backStack.last())
                } else {
                    stepLiveData.value = CheckOutAction.CloseCheckOut(false)
                }
            }
        }
    }

    /**
     * The code is sent once to seldeNex; an empty string is still sent.
     */
    fun setSeldeNex(code: String) {
        mutableSeldeNex.post(code)
    }
}
