package navigation

import androidx.fragment.app.Fragment
import common.NavigationOptions

/** The legacy product page's host: it closes the page and shows further screens over it. */
interface ProductDetailNavigator {
    fun close()
    fun showFragment(fragment: Fragment, options: NavigationOptions)
}
