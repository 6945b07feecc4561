package app.checkout

import shop.viewdata.CrossSellLaneViewData
import app.tabs.StartScreenTab

/**
 * The last branch is a type test: true only for CrossSellLaneViewData, false for null.
 */
class SemanticsMapLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                androidx.compose.ui.semantics.SemanticsPropertiesKt.e(receiver)
                androidx.compose.ui.semantics.SemanticsPropertiesKt.j(receiver)
                Unit
            }
            1 -> StartScreenTab()
            2 -> Unit
            else -> (p1 is CrossSellLaneViewData)
        }
    }
}
