/*
 * Chooses its behavior by kind. With kind 0 the receiver must be a SettingsFragment, and the View
 * argument is ignored while the cookies destination is posted. Other kinds cast the argument to
 * Float and pass it to the receiver as a callback.
 */
package app.settings.ui

import android.view.View

class FloatOrClickHandler(
    private val receiver: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val view = value as View
                val target = receiver as SettingsFragment
                target.viewModel.events.value = SettingsViewModel.SettingsDestination.CookiesSettings
                return
            }
            else -> {
                val f = value as Float
                val target = receiver as (Float) -> kotlin.Unit
                target.invoke(f)
                return
            }
        }
    }
}
