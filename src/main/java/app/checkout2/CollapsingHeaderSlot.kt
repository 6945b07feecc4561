/*
 * Lays out the bar's title by passing the expanded and collapsed content, textStyle and a
 * collapsed-fraction getter to CollapsingTitle.
 */
package app.checkout2

import androidx.compose.material3.TopAppBarScrollBehavior
import A0.o6_2

class CollapsingHeaderSlot(
    expandedContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
    collapsedContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val textStyle: androidx.compose.ui.text.TextStyle,
    val scrollState: TopAppBarScrollBehavior
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    val expandedContent: Function2<androidx.compose.runtime.Composer, Int, Unit> = expandedContent
    val collapsedContent: Function2<androidx.compose.runtime.Composer, Int, Unit> = collapsedContent

    override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
        if ((value2 and 3) != 2 || !value1.i()) {
            // This is a getter bound to scrollState.state, not the fraction itself, so the value
            // is read each time get() is called rather than once here.
            val state = CollapsedFractionGetter(
                scrollState.state,
                o6_2::class.java,
                "collapsedFraction",
                "getCollapsedFraction()F",
                0
            )
            // expandedContent is CollapsingHeaderBarContent's topContent, and collapsedContent is
            // its bottomContent.
            CollapsingTitle(
                expandedContent as androidx.compose.runtime.internal.ComposableLambdaImpl,
                collapsedContent as androidx.compose.runtime.internal.ComposableLambdaImpl,
                textStyle,
                state,
                value1,
                0
            )
        } else {
            value1.H()
        }
    }
}
