/*
 * Collects the swipe-to-favorite delegate's effects, passing each one to onSwipeToFavoriteEffect
 * in order.
 */
package bonus.overview

class ObserveFlowCoroutine(private val viewModel: TalmeVioViewModel) {
    suspend fun invokeSuspend(): Unit = viewModel.swipeToFavoriteBonusDelegate.effects
        .collect(viewModel::onSwipeToFavoriteEffect)
}
