/*
 * Runs one of three deferred actions picked by an integer code. Each case casts the stored
 * receiver and argument to the types it expects.
 */
package belbetor.popups

import app.navigation7.NavigationAction
import app.pbo.screen.BaseViewData
import app.pbo.screen.EnableStorePurchasesScreenViewData
import app.pbo.screen.StartOnlineOrderingScreenViewData
import pbo.presentation.AtpPresenter
import nl.ah.appie.belbetor.popups.PopupsView
import nl.ah.appie.belbetor.popups.views.PopupItem

internal class SwitchedAction(
    private val type: Int,
    private val self: Any,
    private val text: Any
) : () -> Any {
    override fun invoke(): Any {
        // Code 0 calls a string callback and 1 posts navigation for two known screen view data,
        // while any other code forwards the product's originalItem to the popup presenter.
        when (type) {
            0 -> (self as (String) -> Unit)
                .invoke(text as String)
            1 -> (self as AtpPresenter).run {
                when (text as BaseViewData) {
                    StartOnlineOrderingScreenViewData ->
                        events.post(NavigationAction.OrderOnline)
                    EnableStorePurchasesScreenViewData ->
                        events.post(NavigationAction.EnableStorePurchases)
                    else -> {}
                }
            }
            else -> (self as PopupsView).presenter
                .onItemClick((text as PopupItem.ProductItem.BelbetorProduct).originalItem)
        }
        // Unit is returned for every code, whatever the branch did.
        return Unit
    }
}
