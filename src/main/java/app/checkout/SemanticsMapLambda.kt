/*
 * Kind 0 applies two q1.x_2 calls to a semantics receiver, kind 1 builds a StartScreenTab, kind 2
 * returns Unit, and any other kind returns whether p1 is a CrossSellLaneViewData.
 */
package app.checkout

import shop.viewdata.CrossSellLaneViewData
import app.tabs.StartScreenTab

class SemanticsMapLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                q1.x_2.e(receiver)
                q1.x_2.j(receiver)
                Unit
            }
            1 -> StartScreenTab()
            2 -> Unit
            else -> (p1 is CrossSellLaneViewData)
        }
    }
}
