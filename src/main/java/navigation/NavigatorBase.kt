package navigation

import androidx.fragment.app.Fragment

/**
 * Base of a screen's navigator: the screen hands it its fragment when it is created, and the
 * navigator opens the screen's destinations [T] from that fragment.
 */
abstract class NavigatorBase<T> {

    var fragmentInstance: Fragment? = null

    fun requireFragment(): Fragment =
        checkNotNull(fragmentInstance) { "The navigator's fragment is not set" }
}
