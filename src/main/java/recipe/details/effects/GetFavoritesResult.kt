package recipe.details.effects

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.models.FavoritesResult

/**
 * The favourites sheet's result in [bundle] (under "favorites_bottom_sheet"), read with the typed
 * lookup; null when the sheet left none.
 */
fun getFavoritesResult(bundle: Bundle): FavoritesResult? =
    BundleCompat.getParcelable(bundle, "favorites_bottom_sheet", FavoritesResult::class.java)
