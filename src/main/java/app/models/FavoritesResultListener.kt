/*
 * Routes a fragment result to one of two callbacks, based on the FavoritesResult stored under the
 * favorites_bottom_sheet key.
 */
package app.models

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class FavoritesResultListener(
    private val onSuccess: (FavoritesResult.SuccessResult) -> Unit,
    private val onFailure: (FavoritesResult.ErrorResult) -> Unit
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val savedWishlistResult = result.getParcelable<FavoritesResult>("favorites_bottom_sheet")
        // requestKey is not consulted. NoResult, a missing entry and any other type all fall to
        // else and trigger nothing.
        when (savedWishlistResult) {
            is FavoritesResult.SuccessResult -> onSuccess(savedWishlistResult)
            is FavoritesResult.ErrorResult -> onFailure(savedWishlistResult)
            else -> Unit
        }
    }
}
