package storesearch

import android.view.View
import nl.ah.appie.store.search.WalkingRouteSearchFragment

/** The back and loading icons of the store search's bar leave the search, as the back button does. */
class SearchIconClickListener(private val fragment: WalkingRouteSearchFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
