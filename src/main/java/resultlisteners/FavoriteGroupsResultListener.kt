package resultlisteners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.models.FavoritesResult
import nl.ah.appie.feature.pdp.view.ProductDetailFragment

/**
 * The favourite groups sheet's answer to the product page: saved in at least one group makes the product a
 * favourite (none: not), and its message is shown; a failure shows the error. [kind] is the decompiled merged
 * listener's case: 2 is the product page's.
 */
class FavoriteGroupsResultListener(private val fragment: ProductDetailFragment, val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (val answer = result.getParcelable<FavoritesResult>("favorites_bottom_sheet")) {
            is FavoritesResult.SuccessResult -> {
                fragment.viewModel.onFavoriteGroupsSaved(answer.selectedCount > 0)
                fragment.viewModel.events.value = ContentResource(answer.successMessage, false)
            }
            is FavoritesResult.ErrorResult -> fragment.viewModel.events.value = ErrorResource(answer.error)
            else -> Unit
        }
    }
}
