/*
 * Handles the enable-push action by notifying the view model and then subscribing the member to
 * push offers. It then puts an info or error message into talmeVioState, depending on the outcome.
 */
package bonus.overview

import kotlinx.coroutines.flow.update
import logging.Logger
import messages.UserMessage
import nl.ah.appie.member.domain.model.SubscriptionModel
import outcome.Outcome
import resources.StringResource

class EnablePushCoroutine(private val viewModel: TalmeVioViewModel) {
    suspend fun invokeSuspend() {
        viewModel.onEnablePushNotificationsClicked()
        val subscriptionModel = SubscriptionModel.PUSH_OFFERS
        val result = viewModel.addSubscriptionUseCase(subscriptionModel)
        when (result) {
            is Outcome.Failure -> Logger.w("Unable to add push offers subscription to member")
            else -> {}
        }
        // Only Outcome.Success gives an info message; every other outcome gives an error, though
        // only Failure is logged above.
        val userMessage = if (result is Outcome.Success) {
            UserMessage.Info(textResource = StringResource(2131951904, null))
        } else {
            UserMessage.Error(textResource = StringResource(2131951902, null))
        }
        viewModel.talmeVioState.update {
            it.copy(userMessage = userMessage)
        }
    }
}
