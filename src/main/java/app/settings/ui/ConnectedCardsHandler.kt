/*
 * Chooses its behavior by kind. With kind 0 the receiver must be a SettingsFragment, and the call
 * posts the connected-cards destination to its events. With any other kind, the String argument is
 * handed to the receiver as a callback.
 */
package app.settings.ui

import android.view.View

class ConnectedCardsHandler(
    private val receiver: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The casts fail with ClassCastException if the receiver or the argument does not match
        // the kind chosen at construction.
        when (kind) {
            0 -> {
                val view = value as View
                val target = receiver as SettingsFragment
                target.viewModel.events.value = SettingsViewModel.SettingsDestination.ConnectedCardsSettings
                return
            }
            else -> {
                val s = value as String
                val target = receiver as (String) -> kotlin.Unit
                target.invoke(s)
                return
            }
        }
    }
}
