package lists

import android.os.Bundle
import app.favorites.overview.FavoriteOverviewFragment

/**
 * The favourite lists overview route of tabs.FragmentFactory ("from_deep_link"): the overview itself
 * (app.favorites.overview.FavoriteOverviewFragment, "/favorieten": the member's lists and the create-list guide), so
 * that its back and up leave the route as they leave the overview. The deep link flag is handed on under the key the
 * overview's view model reads, before the view model is made.
 */
class FavoriteListsOverviewFragment : FavoriteOverviewFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { it.putBoolean("FromDeeplink", it.getBoolean("from_deep_link")) }
        super.onCreate(savedInstanceState)
    }
}
