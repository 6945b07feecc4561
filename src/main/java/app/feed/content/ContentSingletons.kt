/*
 * Holds one shared ComposableLambda wrapping ContentLambda. Its body only lets Compose skip the
 * group and emits no UI in either case.
 */
package app.feed.content

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

// Cached composable lambda that draws nothing
object ContentSingletons {
    /**
     * Built once when the object is first used, so every caller gets the same instance.
     */
    val contentLambda: ComposableLambda = composableLambdaInstance(646777355, false, ContentLambda) }
object ContentLambda : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) { p1.skipToGroupEnd() } }
}
