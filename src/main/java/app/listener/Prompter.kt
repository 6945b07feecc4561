/*
 * Requests a query result through callbacks, or shows and dismisses a prompt dialog.
 */
package app.listener

import app.prompt.PromptDialog

interface Prompter {
    fun request(query: String, success: (String?) -> Unit, error: (Boolean) -> Unit)
    fun show(query: String, listener: PromptDialog.Listener, depositListener: PromptDialog.DepositListener)
    fun dismiss()
}
