package lifestyle

import androidx.annotation.LayoutRes
import base.ActivityBase

/**
 * The base of the lifestyle flow screen, written from its subclass (the class is missing from the tree): an activity
 * that injects itself (its injector is the app component's [LifestyleComponent]) and holds the flow's header state.
 * [useFragmentForHeaderBackground] says whether the shown flow draws the header's background (set before onCreate);
 * [setAppBarVisibilityToExpanded] shows the header fully, as a newly shown flow screen asks.
 */
abstract class BaseFlutterActivity(@LayoutRes contentLayoutId: Int) : ActivityBase(contentLayoutId) {

    var useFragmentForHeaderBackground: Boolean = true

    /** Whether the header is shown fully (a flow screen that scrolls may collapse it). */
    var isAppBarExpanded: Boolean = true
        private set

    init {
        // Hilt's generated base is not in the tree: the app component injects once a context exists.
        addOnContextAvailableListener { inject() }
    }

    fun setAppBarVisibilityToExpanded(animate: Boolean) {
        isAppBarExpanded = true
    }
}
