/*
 * Posts NavigationAction.EnableStorePurchases to the presenter's events on each call. As a data
 * class, two instances with the same presenter are equal.
 */
package productactions

import app.navigation7.NavigationAction
import pbo.presentation.AtpPresenter
import kotlin.Unit
import kotlin.jvm.functions.Function0

data class  ResetAction(val vm: AtpPresenter) : Function0<Unit> {

    override operator fun invoke() {
        vm.events.post(NavigationAction.EnableStorePurchases)
    }
}
