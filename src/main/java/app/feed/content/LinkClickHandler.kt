/*
 * Dispatches on idx. The field Modifier holds the callback to run, and t holds the state that
 * supplies its extra arguments.
 */
package app.feed.content

import kotlin.jvm.functions.Function3
import ixnobex.PageEntriesLaneViewData
import app.ui.state.CelebrationState
import app.goal.ui.GoalBannerClick
import purchase.stamps.redeem.DorviRelRedeemState
import kotlin.jvm.functions.Function1

class LinkClickHandler(val Modifier: Function<*>, val t: Any?, val idx: Int) : Function1<Any?, Any?> {
    /**
     * Any idx other than 0 or 1 looks up tabs[i] with the Int argument and passes that tab to the
     * callback.
     */
    override operator fun invoke(a: Any?): Any? = when (idx) {
        // Sends the lane's title and formId, together with the clicked link, to the three-argument
        // callback.
        0 -> { val link = a as String; (t as PageEntriesLaneViewData).let { parent -> (Modifier as Function3<Any?, Any?, Any?, Any?>).invoke(parent.title, parent.formId, link) }; Unit }
        // Wraps the completed state's title and target with the action string in a
        // GoalBannerClick.
        1 -> { val action = a as String; (t as CelebrationState.Completed).let { (Modifier as Function1<Any?, Any?>).invoke(GoalBannerClick(it.title, it.target, action)) }; Unit }
        else -> { val i = a as Int; (t as DorviRelRedeemState.Data).let { (Modifier as Function1<Any?, Any?>).invoke(it.tabs[i]) }; Unit }
    }
}
