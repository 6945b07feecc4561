/*
 * The contract for building a list's adapter delegates, given the callback for item actions.
 */
package dranerix

import app.discount.callbacks.CallbackFunction1
import app.ui.listitems.AdapterDelegate

interface DelegateProvider {
    fun createDelegates(onAction: CallbackFunction1): List<AdapterDelegate<*, *>>
}
