package app.ui.card

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Several small lambdas share this class; kind selects the body.
class AnimationLambdas(val kind: Int) : Function1<Any?, Any?> {
    /**
     * kind 0 and 2 apply different semantics, 1 configures keyframes, and anything else returns a
     * full-row grid span. The cast throws on a mismatched p.
     */
    override fun invoke(p: Any?): Any {
        return when (kind) {
            0 -> {
                androidx.compose.ui.semantics.SemanticsPropertiesKt.j(p as SemanticsPropertyReceiver)
                Unit
            }

            1 -> {
                // Over 1000ms the value reaches 0.6 at 750ms and 1 at 1000ms. Each segment uses
                // its own easing.
                with(p as KeyframesSpec.KeyframesSpecConfig<Float>) {
                    durationMillis = 1000
                    0.6f at 750 using a0.I_2.a
                    1f at 1000 using a0.I_2.c
                }
                Unit
            }

            2 -> {
                androidx.compose.ui.semantics.SemanticsPropertiesKt.e(p as SemanticsPropertyReceiver)
                Unit
            }

            else -> GridItemSpan((p as LazyGridItemSpanScope).maxLineSpan)
        }
    }
}
