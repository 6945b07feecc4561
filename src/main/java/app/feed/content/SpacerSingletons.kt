/*
 * Supplies the shared content of the spacer item that ShopLanesGridContent adds while the CTA is
 * visible. SpacerContent draws a SpacerLayout with i_2.e(Modifier, 80f).
 */
package app.feed.content

import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import spacer.SpacerLayout
import lazygrid.LazyItemScope

// Cached composable lambda for the trailing spacer item of ShopLanesGridContent
object SpacerSingletons {
    /**
     * Created once, so every spacer item reuses this instance.
     */
    val spacerContentLambda: ComposableLambda = ComposableLambda(-935420332,
        SpacerContent, false) }
object SpacerContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // When (p3 and 17) equals 16 and the composer is skipping, the group is skipped; otherwise
        // the spacer is emitted again.
        if ((p3 and 17) == 16 && p2.skipping) { p2.skipToGroupEnd() } else { SpacerLayout(p2, i_2.e(Modifier, 80f)) }
    }
}
