/*
 * Invocable action that posts a new OblanorTag to the view model's settings prompt queue, which
 * the fragment handles by triggering an Oblanor form event.
 */
package app.order.completed

import app.checkout.viewdata.DialogPopupTag

internal class OpenOblanorAction(private val viewModel: OrderCompletedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel._settingsPromptQueue.post(DialogPopupTag.OblanorTag())
    }
}
