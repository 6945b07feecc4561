/*
 * Wraps CollapsingHeaderBarContent in an ElevationProvider and hands every constructor value
 * through unchanged. It draws nothing itself; colours, elevation and the title slot are all
 * handled by the bar content.
 */
package app.checkout2

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material3.TopAppBarScrollBehavior
import app.theme.elevation.ElevationProvider

class CollapsingHeaderScaffold(
    val modifier: androidx.compose.ui.Modifier,
    val elevateOnScroll: Boolean,
    val scrollBehavior: TopAppBarScrollBehavior,
    topContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
    bottomContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val textStyle: androidx.compose.ui.text.TextStyle,
    val onDismiss: Function0<Unit>
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    val topContent: Function2<androidx.compose.runtime.Composer, Int, Unit> = topContent
    val bottomContent: Function2<androidx.compose.runtime.Composer, Int, Unit> = bottomContent

    override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
        if ((value2 and 3) != 2 || !value1.i()) {
            // Fields are copied to locals, and the two contents are cast back to
            // ComposableLambdaImpl, which always succeeds since the constructor takes only that
            // type.
            val topContentLocal = topContent as androidx.compose.runtime.internal.ComposableLambdaImpl
            val bottomContentLocal = bottomContent as androidx.compose.runtime.internal.ComposableLambdaImpl
            val modifierLocal = modifier
            val elevateOnScrollLocal = elevateOnScroll
            val scrollBehaviorLocal = scrollBehavior
            val textStyleLocal = textStyle
            val onDismissLocal = onDismiss
            // The bar lambda is created inside invoke, so each call passes a
            // CollapsingHeaderBarContent that holds the current field values.
            ElevationProvider(
                null,
                composableLambda(
                    value1,
                    1504781647,
                    CollapsingHeaderBarContent(
                        modifierLocal,
                        elevateOnScrollLocal,
                        scrollBehaviorLocal,
                        topContentLocal,
                        bottomContentLocal,
                        textStyleLocal,
                        onDismissLocal
                    )
                ),
                value1,
                48,
                1
            )
        } else {
            value1.H()
        }
    }
}
