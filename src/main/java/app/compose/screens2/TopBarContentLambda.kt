package app.compose.screens2

import androidx.compose.runtime.internal.ComposableLambda
import constraintlayout.ConstraintMeasurer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
/**
 * Emits the measurer's design elements and then the constraint layout content.
 */
class TopBarContentLambda(
    private val state: ConstraintMeasurer,
    private val content: ComposableLambda
) : Lambda(2),
    (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Precedence makes this (changed and (0xb xor 2)), i.e. changed and 9, compared with 0.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            state.createDesignElements(8, composer)
            content.invoke(composer, 6)
        }
    }
}
