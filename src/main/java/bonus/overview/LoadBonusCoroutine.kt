/*
 * Starts the swipe-to-favorite bonus delegate by suspending on its start call.
 */
package bonus.overview

class LoadBonusCoroutine(private val viewModel: TalmeVioViewModel) {
    suspend fun invokeSuspend(): Unit = viewModel.swipeToFavoriteBonusDelegate.start()
}
