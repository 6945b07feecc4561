package app.recipe.ui3

import A0.r5_2
import A0.u5_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import designspacing.Spacings
import app.ui.theme3.ThemeLocals
import l1.H0_2
import tabindicator.TextTabIndicatorOffsetModifier

/**
 * Indicator of the tab row, placed under the text of the selected tab.
 */
class TabIndicatorOffset(
    val indicatorHeight: Float,
    val tabIndex: Int,
    val indicatorColor: Long,
) : kotlin.jvm.functions.Function3 {
    /**
     * o is the list of tab positions. tabIndex must be within its bounds, or the lookup throws.
     */
    override fun l(o: Any?, o1: Any?, o2: Any?): Any? {
        val list = o as List<*>
        val k = o1 as androidx.compose.runtime.Composer
        val currentTabPosition = list[tabIndex] as r5_2
        val indicator = u5_2.a
        val padding = (k.s(ThemeLocals.spacings) as Spacings).normal
        // The indicator is inset by the theme's normal spacing, which keeps it under the tab text
        // rather than across the full tab width.
        val modifier = Modifier.composed(H0_2.a_6, TextTabIndicatorOffsetModifier(padding, currentTabPosition))
        indicator.a(indicatorHeight, 0, 0, indicatorColor, k, modifier)
        return Unit
    }
}
