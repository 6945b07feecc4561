/*
 * Subscribes the member to the HOME_DELIVERY_PROSPECT membership. It shows a Loading subscription
 * state, then calls addMembershipUseCase. On success it triggers the view model's reload; on
 * failure it restores the given content and posts an error event.
 */
package app.consent4

import com.eldevex.albertheijn.R

import androidx.lifecycle.viewModelScope
import app.label.text.ResourceString
import app.ui.viewdata3.ScreenState
import app.util.flow.trigger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ah.appie.member.domain.model.MembershipModel
import result.Result2
import subscription.ui.SubscriptionState

internal fun DeliveryAvailabilityNotificationViewModel.requestNewsLetter(content: ScreenState.Content) {
    viewModelScope.launch {
        uiState.update {
            // Keeps the current checkbox flag; a checkbox change during the call lets combine
            // replace this Loading screen.
            viewDataMaker.buildViewData(
                subscriptionState = SubscriptionState.Loading,
                formValid = isLoading.value,
            )
        }

        val membership = addMembershipUseCase(MembershipModel.HOME_DELIVERY_PROSPECT)

        if (membership is Result2.Success) {
            // The reload reads the member again, which now holds the membership, so the screen
            // moves to Subscribed.
            newsLetterRequests.trigger()
        }

        if (membership is Result2.Failure) {
            // Restores the screen the button was pressed on, undoing the Loading state.
            uiState.update { content }
            val errorNotification = RenbenorEvent.ErrorNotification(ResourceString(R.string.error_request_failed, null))
            events.post(errorNotification)
        }
    }
}
