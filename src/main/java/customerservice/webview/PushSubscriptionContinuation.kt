/*
 * Asks for the customer-service new-chat push subscription to be added for the member, and logs
 * the error without rethrowing when the request fails.
 */
package customerservice.webview

import logging.Logger
import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebViewModel
import nl.ah.appie.member.domain.model.SubscriptionModel
import result.Result2

internal suspend fun CustomerServiceWebViewModel.addPushNewChatSubscription() {
    val result = addSubscriptionUseCase(
        SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE,
    )
    // Only a Failure is logged; any other result is ignored, and the caller gets no return value
    // or exception either way.
    if (result is Result2.Failure) {
        Logger.e(
            Exception(
                "Unable to add PUSH_NEW_CHAT_CUSTOMER_SERVICE subscription to member",
            ),
            "push subscription failed: %s", result.error,
        )
    }
}
