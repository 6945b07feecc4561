package customerservice.webview

import logging.Logger
import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebViewModel
import nl.ah.appie.member.domain.model.SubscriptionModel
import result.doOnFailure

internal suspend fun CustomerServiceWebViewModel.addPushNewChatSubscription() {
    addSubscriptionUseCase.memberRepository.addSubscription(
        SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE,
    )
        .doOnFailure {
            Logger.e(
                Exception(
                    "Unable to add PUSH_NEW_CHAT_CUSTOMER_SERVICE subscription to member",
                ),
            )
        }
}
