package app.prompt

/**
 * The prompt dialog's callbacks, as [app.listener.Prompter.show] takes them (written from that caller; it calls no member).
 */
interface PromptDialog {
    interface Listener

    interface DepositListener
}
