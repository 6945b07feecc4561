/*
 * Turns a favorites bottom sheet result bundle into a FavoritesResult and hands it to one of two
 * receivers chosen by kind. Kind 0 passes it to a plain callback, and any other value passes it to
 * a RecipeDetailViewModel. The request key is not checked.
 */
package app.dispatch

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.cooking.base.RecipeDetailViewModel
import app.models.FavoritesResult
import recipe.details.effects.getFavoritesResult

class FragmentResultListenerAdapter : FragmentResultListener {
    private val listener: Any
    private val kind: Int

    constructor(listener: Any, kind: Int) {
        this.listener = listener
        this.kind = kind
    }

    override fun onFragmentResult(requestKey: String, result: android.os.Bundle) {
        when (kind) {
            0 -> {
                val callback = listener as (FavoritesResult?) -> Unit
                // From API 33, reading goes through getFavoritesResult. Before that, getParcelable
                // reads the "favorites_bottom_sheet" key and gives null when the key is absent.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    callback(getFavoritesResult(result))
                } else {
                    callback(result.getParcelable<FavoritesResult>("favorites_bottom_sheet"))
                }
            }

            else -> {
                val callback = listener as RecipeDetailViewModel
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    callback.onFavoritesResult(getFavoritesResult(result))
                } else {
                    callback.onFavoritesResult(result.getParcelable<FavoritesResult>("favorites_bottom_sheet"))
                }
            }
        }
    }
}
