/*
 * Routes a click by kind: 0 calls into its owner, and other kinds send the change-login-data web
 * page event through the profile settings view model. The argument is unused.
 */
package app.ui.components

import app.profile.settings.ProfileSettingsFragment
import app.web.WebPage

/**
 * Adapter class for Compose callbacks and received data.
 */
class ClickListener (val owner: Any, val kind: Int, ) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                (owner as y1.M_2).a.d()
            }
            else -> {
                val vm = (owner as ProfileSettingsFragment).viewModel
                vm.events.send(WebPage.CHANGE_LOGIN_DATA)
            }
        }
    }
}
