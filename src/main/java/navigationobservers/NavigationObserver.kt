package navigationobservers

import androidx.lifecycle.Observer
import common.NavigationHandler

/**
 * Hands each destination a view model emits to its screen's [NavigationHandler]. [kind] is the decompiled merged
 * observer's case: 5 is the product page's.
 */
class NavigationObserver(private val handler: NavigationHandler, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler.navigate(value)
    }
}
