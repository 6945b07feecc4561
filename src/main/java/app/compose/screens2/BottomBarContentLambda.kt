package app.compose.screens2

import androidx.compose.runtime.internal.ComposableLambda
import constraintlayout.ConstraintMeasurer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
/**
 * Same content as the top bar, used on the scaled path.
 */
class BottomBarContentLambda(
    private val state: ConstraintMeasurer,
    private val content: ComposableLambda
) : Lambda(2),
    (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Evaluates as changed and 9 because xor binds tighter than and.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            state.createDesignElements(8, composer)
            content.invoke(composer, 6)
        }
    }
}
