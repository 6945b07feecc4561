package navigation

import androidx.fragment.app.Fragment

/**
 * Base of a screen's navigator: the screen hands it its fragment when it is created, and the
 * navigator opens the screen's destinations [T] from that fragment.
 */
abstract class NavigatorBase<T> {

    var _fragment: Fragment? = null

    var fragmentInstance: Fragment?
        get() = _fragment
        set(value) {
            _fragment = value
        }

    /** The screen's fragment; reading it before the screen set it fails. */
    var fragment: Fragment
        get() = requireFragment()
        set(value) {
            _fragment = value
        }

    fun requireFragment(): Fragment =
        checkNotNull(_fragment) { "The navigator's fragment is not set" }
}
