package app.favorites

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import app.models.FavoritesResult
import app.rensatia.ZalbeBexFragment

/**
 * Hands the favourite lists sheet's answer (a FavoritesResult under "favorites_bottom_sheet") to the
 * flex page's view model, which shows its message.
 */
class FavoritesSheetListener(private val fragment: ZalbeBexFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.onLoadResult(
            BundleCompat.getParcelable(result, "favorites_bottom_sheet", FavoritesResult::class.java),
        )
    }
}
