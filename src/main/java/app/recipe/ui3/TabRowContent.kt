package app.recipe.ui3

import androidx.compose.runtime.internal.composableLambda
import A0.q5_2

/**
 * The two tabs of the cooking home tab row.
 */
class TabRowContent(
    val selectedTab: Int,
    val onFirstTabClick: () -> Unit,
    val onSecondTabClick: () -> Unit,
    val badgeVisible: Boolean,
    val onBadgeClick: () -> Unit,
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val k = o as androidx.compose.runtime.Composer
        // Both tabs are skipped only when nothing changed and the composer allows skipping.
        if ((o1 as Number).toInt() and 3 == 2 && k.i()) {
            k.H()
        } else {
            // Any selectedTab value other than 0 or 1 leaves both tabs unselected.
            val firstSelected = selectedTab == 0
            val secondSelected = selectedTab == 1
            val firstContent = composableLambda(k, 6781123, TabContent(firstSelected))
            q5_2.a(firstSelected, onFirstTabClick, null, false, 0L, 0L, null, firstContent, k, 12582912, 124)
            // badgeVisible is passed as the button's enabled flag, and onBadgeClick is separate
            // from the tab's own click.
            val secondContent = composableLambda(k, 614473132, TabContentWithClick(secondSelected, badgeVisible, onBadgeClick))
            q5_2.a(secondSelected, onSecondTabClick, null, false, 0L, 0L, null, secondContent, k, 12582912, 124)
        }
        return Unit
    }
}
