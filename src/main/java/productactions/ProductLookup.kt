/*
 * Returns the analytics key for the given Int from the presenter's dependencies. The second
 * argument is ignored.
 */
package productactions

import pbo.presentation.AtpPresenter
import kotlin.jvm.functions.Function2

class ProductLookup(val pvm: AtpPresenter) : Function2<Int, Any, Any?> {

    override operator fun invoke(p1: Int, p2: Any): Any? {
        return (pvm.deps.analytics.keyFor(p1))
    }
}
