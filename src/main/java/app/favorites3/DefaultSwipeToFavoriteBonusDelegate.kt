/*
 * Turns a swipe-to-favorite into FavoriteState events. A logged-in member gets AlmeTia with the
 * product posted at once. A logged-out member gets Empty posted, and the product is parked in
 * pendingProduct. startObserveFavAfterLogin collects the member stream and, once a non-anonymous
 * member arrives, posts AlmeTia for the parked product and clears the slot. pendingProduct is
 * shared by both paths and guarded by the instance's lock.
 */
package app.favorites3

import app.model.basket.ProductCardViewData
import app.checkout7.Product2
import kotlinx.coroutines.Dispatchers
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.models.FavoritesResult

internal class DefaultSwipeToFavoriteBonusDelegate(
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val isMemberLoggedInUseCase: IsMemberLoggedInUseCase
) : SwipeToFavoriteBonusDelegate {

    internal val favorites = SingleLiveEventFlow<FavoriteState>()
    private var pendingProduct: Product2? = null

    fun handleMemberEvent(
        productCard: ProductCardViewData
    ) = if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
        favorites.post(FavoriteState.AlmeTia(productCard.originalProduct))
    } else {
        // Only one product is kept, so a later logged-out swipe replaces an earlier one that was
        // never favorited.
        synchronized(this) { pendingProduct = productCard.originalProduct }
        favorites.post(FavoriteState.Empty)
    }

    // Favorites the product that was swiped while logged out, once the member is no longer anonymous.
    suspend fun startObserveFavAfterLogin() {
        withContext(Dispatchers.Default) {
            observeMemberUseCase().collectLatest {
                val product = synchronized(this@DefaultSwipeToFavoriteBonusDelegate) { pendingProduct }
                    ?: return@collectLatest
                if (it.isAnonymous) return@collectLatest
                favorites.post(FavoriteState.AlmeTia(product))
                synchronized(this@DefaultSwipeToFavoriteBonusDelegate) {
                    // The identity check stops a product parked by a newer swipe during the post
                    // from being cleared by mistake.
                    if (pendingProduct === product) pendingProduct = null
                }
            }
        }
    }

    override fun handleResult(result: FavoritesResult) = throw NotImplementedError(
        "Should be implemented in the sub class"
    )
}
