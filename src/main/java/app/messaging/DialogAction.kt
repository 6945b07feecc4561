package app.messaging

import my.PromptAction

/**
 * The member's answer to a prompt of the order completed step (stood nowhere; written for issue 74 from its callers:
 * OrderCompletedViewModel, CheckoutAnalyticsTracker.MemberAcceptedEvent), as the prompt action it reports.
 */
enum class DialogAction(val promptAction: PromptAction) {
    Accept(PromptAction.ACCEPT),
    Close(PromptAction.CLOSE),
}
