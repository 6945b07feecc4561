package app.messaging

import my.PromptAction

/**
 * The member's answer to a prompt of the order completed step (stood nowhere), as the prompt action it reports.
 */
enum class DialogAction(val promptAction: PromptAction) {
    Accept(PromptAction.ACCEPT),
    Close(PromptAction.CLOSE),
}
