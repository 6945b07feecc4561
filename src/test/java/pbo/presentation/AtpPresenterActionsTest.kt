/*
 * Runs three actions against a minimal AtpPresenter whose only live part is its
 * SingleLiveEventFlow. Each test checks the single navigation action its action posts there.
 */
package pbo.presentation

import app.cart.ui.OwnerLookupAction
import app.favorites.signin.DispatchAction
import app.model.basket.ProductCardViewData
import app.navigation7.NavigationAction
import app.swipe.ItemRelativePosition
import app.util.flow.SingleLiveEventFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import productactions.ResetAction

class AtpPresenterActionsTest {

    private val presenter = object : AtpPresenter {
        override fun increaseQuantity(position: ItemRelativePosition, product: ProductCardViewData, listName: String) = Unit
        override val events = SingleLiveEventFlow<NavigationAction>()
        override fun dismiss() = Unit
    }

    /**
     * Collects the value held by each entry of the flow's subscribers, giving the list of posted
     * actions.
     */
    private fun posted() = presenter.events.subscribers.map { it.value }

    @Test
    fun resetPostsEnableStorePurchases() {
        ResetAction(presenter).invoke()
        assertEquals(listOf(NavigationAction.EnableStorePurchases), posted())
    }

    @Test
    fun ownerLookupOtherKindPostsCreateProfile() {
        // With the second argument 1, the expected action is CreateProfile.
        OwnerLookupAction(presenter, 1).invoke()
        assertEquals(listOf(NavigationAction.CreateProfile), posted())
    }

    @Test
    fun dispatchKindZeroPostsLogin() {
        // With the second argument 0, the expected action is Login.
        DispatchAction(presenter, 0).invoke()
        assertEquals(listOf(NavigationAction.Login), posted())
    }
}
