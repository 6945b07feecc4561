/*
 * Handles a brand-header button press. It passes the button's link and external flag to
 * onButtonText first, then the header and button to onButtonItem.
 */
package app.feed.content

import ixnobex.PrimaryButtonViewData
import ixnobex.BrandHeaderViewData
import kotlin.jvm.functions.Function2

class ButtonClickCombiner(val onButtonText: Function2<Any?, Any?, Any?>, val onButtonItem: Function2<Any?, Any?, Any?>) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        (p1 as BrandHeaderViewData).let { s -> (p2 as PrimaryButtonViewData).let { b -> onButtonText.invoke(b.link, b.isExternalLink); onButtonItem.invoke(s, b) } }
    }
}
