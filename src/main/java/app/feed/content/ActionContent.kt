/*
 * Composable body that draws NavigationBackButton.BackButton with the stored action t.
 */
package app.feed.content

import androidx.compose.runtime.Composer
import app.ui.components.NavigationBackButton
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class ActionContent(val t: Function0<Unit>) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the low two bits of p2 are 2 and the composer is skipping, the group is skipped
        // instead of drawn again.
        if ((p2 and 3) == 2 && p1.skipping) { p1.skipToGroupEnd() } else { NavigationBackButton.BackButton(t, p1, 0) }
    }
}
