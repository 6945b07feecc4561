/*
 * Sets the view model's state to the given Loaded snapshot, copied with the given advertisement
 * state.
 */
package app.cooking.base

import app.recipes.state.RecipeLoadState
import shopping.intent.state.GarleTroState

internal class AdsStateUpdate(
    private val viewModel: RecipeDetailViewModel,
    private val ads: GarleTroState,
    private val adsState: RecipeLoadState.Loaded,
) {
    suspend fun update() {
        val mutableState = this.viewModel.mutableState
        while (true) {
            val value = mutableState.value
            // The value read serves only as the compareAndSet expectation, and the loop retries
            // until a compareAndSet succeeds.
            if (mutableState.compareAndSet(value, this.adsState.copy(advertisement = this.ads))) {
                break
            }
        }
    }
}
